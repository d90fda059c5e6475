/*
 * Holds an immutable id and isFinal flag, plus a mutable handled flag that starts false. The
 * one-argument constructor sets isFinal to false.
 */
package unnamed;

public class PlaySignEvent {
    public final long id;
    public boolean handled;

    public PlaySignEvent(long playSign) {
        isFinal = false;
        id = playSign;
    }

    public PlaySignEvent(long playSign, boolean isFinal) {
        this.id = playSign;
        this.isFinal = isFinal;
    }

    public final boolean isFinal;
}
