package unnamed;

import android.os.Bundle;

/**
 * Process-wide map from a long key to a Bundle, with initial capacity 10.
 */
public class PendingBundleCache {

    private static PendingBundleCache instance;
    private final qi<Bundle> entries = new qi<>(10);

    public static PendingBundleCache getInstance() {
        if (instance == null) {
            synchronized (PendingBundleCache.class) {
                if (instance == null) {
                    instance = new PendingBundleCache();
                }
            }
        }
        return instance;
    }

    private PendingBundleCache() {
    }

    public int size() {
        return entries.b();
    }

    /**
     * Returns this for chaining; the bundle reference is stored as given.
     */
    public PendingBundleCache put(long keyPoint, Bundle value) {
        entries.b(keyPoint, value);
        return this;
    }

    public long keyAt(int index) {
        return entries.b(index);
    }

    public Bundle valueAt(int index) {
        return entries.c(index);
    }

    /**
     * Removes by slot position, so indexes shift and change during iteration.
     */
    public void removeAt(int index) {
        entries.a(index);
    }
}
