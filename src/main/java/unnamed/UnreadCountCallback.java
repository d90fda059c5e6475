package unnamed;

import com.renvozo.zhi.beauty.app.push.GeTuiReceiver;
import com.renvozo.zhi.beauty.model.PushModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Stores the unread counts per message type and tells the screens that show them.
 */
class UnreadCountCallback extends ResultCallback<PushModel.Data.UnRead> {
    final RequestManager owner;

    UnreadCountCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(PushModel.Data.UnRead unread) {
        if (unread == null) {
            return;
        }
        GeTuiReceiver.updateUnreadCount("follower", unread.follower);
        GeTuiReceiver.updateUnreadCount("subscribe", unread.subscribe);
        GeTuiReceiver.updateUnreadCount("comment", unread.comment);
        GeTuiReceiver.updateUnreadCount("praise", unread.praise);
        GeTuiReceiver.updateUnreadCount("system", unread.system);
        EventBus.getDefault().post(new UnreadClearEvent());
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
