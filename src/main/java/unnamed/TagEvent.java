package unnamed;

/**
 * Posted when a tag is opened from a video, with the tag's id.
 */
public class TagEvent {
    public final long tagId;

    public TagEvent(long tagId) {
        this.tagId = tagId;
    }
}
