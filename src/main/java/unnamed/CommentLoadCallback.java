/*
 * Turns a comment load for one target id into a CommentEvent that carries either the parsed model
 * or the failure code and message.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.CommentModel;
import org.greenrobot.eventbus.EventBus;

class CommentLoadCallback extends ResultCallback<CommentModel> {
    final RequestManager owner;
    final long targetId;

    CommentLoadCallback(RequestManager owner, long targetId) {
        this.owner = owner;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(CommentModel t) {
        if (t != null) {
            EventBus.getDefault().post(new CommentEvent(targetId, t));
        } else {
            // An empty success reaches here as null, because deliver passes null to every
            // overload, so it goes to onError.
            onError();
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().post(new CommentEvent(targetId, null, code, msg));
    }
}
