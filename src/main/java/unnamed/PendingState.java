/*
 * Lock-guarded pair of an active flag and a timestamp, where -1 means no timestamp; reset restores
 * both together.
 */
package unnamed;

public class PendingState {
    private final Object lock = new Object();
    private boolean active = false;
    private long timestamp = -1L;

    public void reset() {
        synchronized (lock) {
            timestamp = -1L;
            active = false;
        }
    }
}
