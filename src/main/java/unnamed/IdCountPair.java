/*
 * Immutable pair of a long id and an int count.
 */
package unnamed;

public class IdCountPair {

    public final long id;
    public final int count;

    public IdCountPair(long id, int count) {
        this.id = id;
        this.count = count;
    }
}
