/*
 * On success posts a sticky PlaySignEvent for the target id with the flag true, so subscribers
 * that register later still get it; on failure it toasts the server message.
 */
package unnamed;

import android.widget.Toast;

import com.renvozo.zhi.beauty.app.Beautyme;
import org.greenrobot.eventbus.EventBus;

class PlaySignCallback extends ResultCallback<Object> {
    final RequestManager owner;
    final long targetId;

    PlaySignCallback(RequestManager owner, long targetId) {
        this.owner = owner;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().postSticky(new PlaySignEvent(targetId, true));
    }

    @Override
    public void onFailure(String code, String msg) {
        Toast.makeText(Beautyme.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
