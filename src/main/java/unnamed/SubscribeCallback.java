/*
 * Finishes a subscribe request for one user: the id leaves SubscribeButton.pendingRequests on both
 * paths, and then a sticky UploadState is posted.
 */
package unnamed;

import com.renvozo.zhi.beauty.widget.SubscribeButton;
import org.greenrobot.eventbus.EventBus;

class SubscribeCallback extends ResultCallback<Void> {
    final RequestManager owner;
    final long userId;

    SubscribeCallback(RequestManager owner, long userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onSuccess() {
        SubscribeButton.pendingRequests.remove(userId);
        EventBus.getDefault().postSticky(new UploadState(userId, 1, false));
    }

    @Override
    public void onFailure(String code, String msg) {
        SubscribeButton.pendingRequests.remove(userId);
        // Code 50202 posts the same state value 1 as success, while other codes post -1; both set
        // the flag to true.
        EventBus.getDefault().postSticky(new UploadState(userId, "50202".equals(code) ? 1 : -1, true));
    }
}
