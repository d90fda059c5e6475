/*
 * Mutable ValueProvider for a single value; getValue returns the last setValue argument, or null
 * before any call.
 */
package unnamed;

public class ValueHolder<T> implements ValueProvider<T> {
    private T value;

    @Override
    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
