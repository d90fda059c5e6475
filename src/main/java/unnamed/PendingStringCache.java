package unnamed;

import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pair;

/**
 * Process-wide singleton that maps long keys to pairs of an int position and a String, stored in a
 * LongSparseArray. Callers walk it by index with size and keyAt and remove entries by index.
 */
public class PendingStringCache {

    private final LongSparseArray<Pair<Integer, String>> entries = new LongSparseArray<>(10);
    private static PendingStringCache instance;

    public static PendingStringCache getInstance() {
        if (instance == null) {
            synchronized (PendingStringCache.class) {
                if (instance == null) {
                    instance = new PendingStringCache();
                }
            }
        }
        return instance;
    }

    private PendingStringCache() {
    }

    public PendingStringCache put(long keyPoint, int position, String value) {
        // Each key holds one pair, and putting the same key again replaces that pair; put returns
        // the cache for chaining.
        entries.put(keyPoint, new Pair<Integer, String>(position, value));
        return this;
    }

    public long keyAt(int index) {
        return entries.keyAt(index);
    }

    public int size() {
        return entries.size();
    }

    public void removeAt(int index) {
        entries.removeAt(index);
    }
}
