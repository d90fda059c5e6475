/*
 * Holds a list of names in a final public field.
 */
package unnamed;

import java.util.List;

public class StringListHolder {
    public final List<String> names;

    public StringListHolder(List<String> names) {
        this.names = names;
    }
}
