package unnamed;

/**
 * Posted when the user acts on a video in a list, with the video's id and, for some actions, a
 * type.
 */
public class VideoEvent {
    public final long id;
    public int type;

    public VideoEvent(long id) {
        this.id = id;
    }

    public VideoEvent(long id, int type) {
        this.id = id;
        this.type = type;
    }
}
