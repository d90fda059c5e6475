package unnamed;

public class PlaySignEvent {
    public final long value;
    public boolean flagged;

    public PlaySignEvent(long playSign) {
        isFinal = false;
        value = playSign;
    }

    public PlaySignEvent(long playSign, boolean isFinal) {
        this.value = playSign;
        this.isFinal = isFinal;
    }

    public final boolean isFinal;
}
