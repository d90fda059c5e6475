package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports a comment deletion: startTime carries the media id and endTime the comment id.
 */
class DeleteCommentCallback extends ResultCallback {
    final RequestManager owner;
    final long commentId;
    final long mediaId;

    DeleteCommentCallback(RequestManager owner, long commentId, long mediaId) {
        this.owner = owner;
        this.commentId = commentId;
        this.mediaId = mediaId;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new ResultInfo(true, mediaId, commentId));
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().post(new ResultInfo(false, mediaId, commentId, msg));
    }
}
