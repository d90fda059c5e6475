package unnamed;

/**
 * Process-wide map from a long key to a (position, text) pair, with initial capacity 10.
 */
public class PendingStringCache {

    private final qi<qq<Integer, String>> entries = new qi<>(10);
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

    /**
     * Returns this so calls can be chained; the key passed is the map key.
     */
    public PendingStringCache put(long keyPoint, int position, String value) {
        entries.b(keyPoint, new qq<Integer, String>(position, value));
        return this;
    }

    /**
     * The index is a slot position in the map, not a key.
     */
    public long keyAt(int index) {
        return entries.b(index);
    }

    public int size() {
        return entries.b();
    }

    public void removeAt(int index) {
        entries.a(index);
    }
}
