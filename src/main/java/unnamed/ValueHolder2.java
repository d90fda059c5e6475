/*
 * Wraps a single String in a final public field.
 */
package unnamed;

public class ValueHolder2 {
    public final String value;

    public ValueHolder2(String value) {
        this.value = value;
    }
}
