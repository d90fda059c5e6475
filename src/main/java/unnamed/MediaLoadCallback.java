package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the loaded media as a sticky event for its detail screen; a null video tells the screen
 * that loading failed.
 */
class MediaLoadCallback extends ResultCallback<VideoModel> {
    final RequestManager owner;
    final long mediaId;

    MediaLoadCallback(RequestManager owner, long mediaId) {
        this.owner = owner;
        this.mediaId = mediaId;
    }

    @Override
    public void onSuccess(VideoModel video) {
        EventBus.getDefault().postSticky(new PlayErrorFilter(mediaId, video));
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().postSticky(new PlayErrorFilter(mediaId, null));
    }

    @Override
    public void onError() {
        EventBus.getDefault().postSticky(new PlayErrorFilter(mediaId, null));
    }
}
