/*
 * On success, sets the unread count for the given client id to zero and then posts
 * UnreadClearEvent; failures are ignored.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.push.GeTuiReceiver;
import org.greenrobot.eventbus.EventBus;

class ClearUnreadCallback extends ResultCallback {
    final RequestManager owner;
    final String clientId;

    ClearUnreadCallback(RequestManager owner, String clientId) {
        this.owner = owner;
        this.clientId = clientId;
    }

    /**
     * Reached only when the response produced no parsed data, as PullRequest.deliver decides.
     */
    @Override
    public void onSuccess() {
        GeTuiReceiver.updateUnreadCount(clientId, 0);
        EventBus.getDefault().post(new UnreadClearEvent());
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
