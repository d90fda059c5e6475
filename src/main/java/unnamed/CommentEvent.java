package unnamed;

import com.renvozo.zhi.beauty.model.CommentModel;

/**
 * Result of creating a comment on a media item: the new comment, or null with the error code and
 * message.
 */
public class CommentEvent {
    public final long mediaId;
    public final CommentModel comment;
    public final String errorCode;
    public final String errorMessage;

    public CommentEvent(long mediaId, CommentModel comment) {
        this(mediaId, comment, null, null);
    }

    public CommentEvent(long mediaId, CommentModel comment, String errorCode, String errorMessage) {
        this.mediaId = mediaId;
        this.comment = comment;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
