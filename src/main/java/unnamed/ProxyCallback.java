/*
 * Listener for the proxy: ClientHandler calls onData with an empty string before each chunk it
 * streams.
 */
package unnamed;

public interface ProxyCallback {
    void onStop();

    void onData(String ret);
}
