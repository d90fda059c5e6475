package unnamed;

/**
 * Anything that hands out one value.
 */
public interface ValueProvider<T> {
    T getValue();
}
