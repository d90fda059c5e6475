/*
 * Holds a name and a description; both are private, and only the name has a getter.
 */
package unnamed;

public class LabelPair {

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public LabelPair(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
