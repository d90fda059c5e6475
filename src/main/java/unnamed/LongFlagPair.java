/*
 * Immutable pair of a long id and a selected flag, with the id passed first.
 */
package unnamed;

public class LongFlagPair {

    public final boolean selected;
    public final long id;

    public LongFlagPair(long id, boolean selected) {
        this.selected = selected;
        this.id = id;
    }
}
