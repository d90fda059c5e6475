/*
 * Holds one boolean, fixed at construction; the class exposes no getter.
 */
package unnamed;

public class BoolHolder {
    private final boolean enabled;

    public BoolHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
