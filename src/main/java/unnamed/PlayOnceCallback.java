/*
 * Reports the outcome of a single play record for one media id. Success is only logged in debug
 * builds, while a failure whose code PlayErrorFilter accepts posts a sticky PlaySignEvent for that
 * id.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

class PlayOnceCallback extends ResultCallback {
    final RequestManager owner;
    final long mediaId;

    PlayOnceCallback(RequestManager owner, long mediaId) {
        this.owner = owner;
        this.mediaId = mediaId;
    }

    @Override
    public void onSuccess() {
        if (RequestManager.DEBUG) {
            LogUtil.debug("PullUtil", "Successfully signed play once, mediaId: " + mediaId);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (PlayErrorFilter.isErrorCode(code)) {
            EventBus.getDefault().postSticky(new PlaySignEvent(mediaId));
        }
        if (RequestManager.DEBUG) {
            LogUtil.debug("PullUtil", "Failed to sign play once, mediaId: " + mediaId);
        }
    }
}
