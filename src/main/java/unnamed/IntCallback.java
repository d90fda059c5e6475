package unnamed;

/**
 * Receives a single int result from an asynchronous or deferred operation.
 */
public interface IntCallback {
    void onResult(int i);
}
