package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The like is shown before the server answers; when it fails, a count of -1 tells the screens to
 * take it back. "50202" (already liked) is not a failure of the shown state.
 */
class PraiseCallback extends ResultCallback {
    final RequestManager owner;
    final long mediaId;

    PraiseCallback(RequestManager owner, long mediaId) {
        this.owner = owner;
        this.mediaId = mediaId;
    }

    @Override
    public void onFailure(String code, String msg) {
        if (!"50202".equals(code)) {
            EventBus.getDefault().post(new IdCountPair(mediaId, -1));
        }
    }

    @Override
    public void onError() {
        EventBus.getDefault().post(new IdCountPair(mediaId, -1));
    }
}
