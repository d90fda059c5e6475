package unnamed;

import com.renvozo.zhi.beauty.widget.SubscribeButton;
import org.greenrobot.eventbus.EventBus;

/**
 * Clears the pending unsubscribe request for this user and posts the resulting state.
 */
class UnsubscribeCallback extends ResultCallback<Void> {
    final RequestManager owner;
    final long userId;

    UnsubscribeCallback(RequestManager owner, long userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onSuccess() {
        SubscribeButton.pendingRequests.remove(userId);
        EventBus.getDefault().postSticky(new UploadState(userId, 0, false));
    }

    @Override
    public void onFailure(String code, String msg) {
        SubscribeButton.pendingRequests.remove(userId);
        // "50201" (not following) still ends in state 0, the state that success posts.
        EventBus.getDefault().postSticky(new UploadState(userId, "50201".equals(code) ? 0 : -1, true));
    }
}
