/*
 * Process-wide singleton that maps long keys to Bundles in a LongSparseArray. It exposes access by
 * index, so callers can walk the entries with size, keyAt and valueAt and remove them by index.
 * put returns the cache for chaining and replaces any Bundle already stored under the same key.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.util.LongSparseArray;

public class PendingBundleCache {

    private static PendingBundleCache instance;
    private final LongSparseArray<Bundle> entries = new LongSparseArray<>(10);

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
        return entries.size();
    }

    public PendingBundleCache put(long keyPoint, Bundle value) {
        entries.put(keyPoint, value);
        return this;
    }

    /**
     * LongSparseArray keeps its keys sorted in ascending order, so index order is key order.
     */
    public long keyAt(int index) {
        return entries.keyAt(index);
    }

    public Bundle valueAt(int index) {
        return entries.valueAt(index);
    }

    public void removeAt(int index) {
        entries.removeAt(index);
    }
}
