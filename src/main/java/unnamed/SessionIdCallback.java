package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.renvozo.zhi.beauty.model.SessionIDModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the session id the server gave and sends on the requests that were waiting for it.
 */
class SessionIdCallback extends ResultCallback<SessionIDModel> {
    final RequestManager owner;

    SessionIdCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SessionIDModel model) {
        // Without an id the requests keep waiting; storing an empty id would send them straight
        // back into the queue.
        if (model == null || TextUtils.isEmpty(model.session_id)) {
            return;
        }
        synchronized (owner.sessionLock) {
            RequestManager.saveSessionId(model.session_id);
        }
        if (RequestManager.DEBUG) {
            LogUtil.debug("PullUtil:pull", "SessionID: " + model.session_id);
        }

        // The waiting requests are taken out first and then passed to request() again, which sends
        // them now that a session exists (or queues them behind a pending logout).
        List waiting;
        synchronized (owner.waitQueue) {
            waiting = new ArrayList(owner.waitQueue);
            owner.waitQueue.clear();
        }
        for (Object request : waiting) {
            owner.request((Request) request);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // The waiting requests stay queued; the next request asks for a session again.
        if (RequestManager.DEBUG) {
            LogUtil.debug("PullUtil:pull", "SessionID failed: #" + code + ": " + msg);
        }
    }
}
