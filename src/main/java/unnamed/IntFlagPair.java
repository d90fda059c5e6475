/*
 * Immutable pair of a position and a selected flag, with the position passed first.
 */
package unnamed;

public class IntFlagPair {

    public final boolean selected;
    public final int position;

    public IntFlagPair(int position, boolean selected) {
        this.selected = selected;
        this.position = position;
    }
}
