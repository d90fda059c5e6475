/*
 * Reports a completed action by posting ActionCompletedEvent and showing a short success toast; on
 * failure it toasts the server's message instead.
 */
package unnamed;

import android.widget.Toast;

import com.renvozo.zhi.beauty.app.Beautyme;
import org.greenrobot.eventbus.EventBus;

class ActionToastCallback extends ResultCallback<Object> {
    final RequestManager owner;

    ActionToastCallback(RequestManager owner) {
        this.owner = owner;
    }

    /**
     * PullRequest.deliver calls this no-argument overload only when neither an object nor a list
     * was parsed.
     */
    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new ActionCompletedEvent());
        Toast.makeText(Beautyme.getInstance(), Beautyme.getInstance().getString(R.string.tips_action_completed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String code, String msg) {
        Toast.makeText(Beautyme.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
