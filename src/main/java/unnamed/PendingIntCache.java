package unnamed;

import android.support.v4.util.LongSparseArray;

/**
 * Process-wide singleton that maps long keys to Integers in a LongSparseArray. Callers can walk it
 * by index with size, keyAt and valueAt, and remove entries by key. put returns the cache for
 * chaining and replaces any existing value for the key.
 */
public class PendingIntCache {

    private static PendingIntCache instance;
    private final LongSparseArray<Integer> entries = new LongSparseArray<>(10);

    public static PendingIntCache getInstance() {
        if (instance == null) {
            synchronized (PendingIntCache.class) {
                if (instance == null) {
                    instance = new PendingIntCache();
                }
            }
        }
        return instance;
    }

    private PendingIntCache() {
    }

    public PendingIntCache put(long keyPoint, int value) {
        entries.put(keyPoint, value);
        return this;
    }

    public void remove(long keyPoint) {
        // Deletes by key, and does nothing for a key that is not present.
        entries.delete(keyPoint);
    }

    /**
     * Returns the boxed Integer stored at that index.
     */
    public Integer valueAt(int index) {
        return entries.valueAt(index);
    }

    public int size() {
        return entries.size();
    }

    public long keyAt(int index) {
        return entries.keyAt(index);
    }
}
