/*
 * Immutable pairing of a String key with a value of any type.
 */
package unnamed;

public class KeyValue<T> {
    public final String key;
    public final T value;

    public KeyValue(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
