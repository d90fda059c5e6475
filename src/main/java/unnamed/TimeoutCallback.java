/*
 * Single callback invoked when a timeout elapses.
 */
package unnamed;

public interface TimeoutCallback {
    void onTimeout();
}
