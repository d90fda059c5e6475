package unnamed;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Records that the pending logout reached the server and sends on the requests held back until
 * then.
 */
class SessionLogoutCallback extends ResultCallback {
    final RequestManager owner;

    SessionLogoutCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        PreferenceStore.putBoolean("table_current_user", "logout_successfully", true);
        if (RequestManager.DEBUG) {
            LogUtil.debug("PullUtil:pull", "logout done");
        }

        List held;
        synchronized (owner.sendQueue) {
            held = new ArrayList(owner.sendQueue);
            owner.sendQueue.clear();
        }
        for (Object request : held) {
            owner.request((Request) request);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // logout_successfully stays false, so the next request tries the logout again.
    }
}
