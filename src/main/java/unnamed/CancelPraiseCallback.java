package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The unlike is shown before the server answers; when it fails, a count of -2 tells the screens to
 * restore the like. "50201" (not liked) is not a failure of the shown state.
 */
class CancelPraiseCallback extends ResultCallback {
    final RequestManager owner;
    final long mediaId;

    CancelPraiseCallback(RequestManager owner, long mediaId) {
        this.owner = owner;
        this.mediaId = mediaId;
    }

    @Override
    public void onFailure(String code, String msg) {
        if (!"50201".equals(code)) {
            EventBus.getDefault().post(new IdCountPair(mediaId, -2));
        }
    }

    @Override
    public void onError() {
        EventBus.getDefault().post(new IdCountPair(mediaId, -2));
    }
}
