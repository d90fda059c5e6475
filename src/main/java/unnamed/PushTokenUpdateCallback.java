package unnamed;

import com.renvozo.zhi.beauty.app.push.GeTuiReceiver;

/**
 * Result of replacing the push client id stored on the server.
 */
class PushTokenUpdateCallback extends ResultCallback {
    final RequestManager owner;
    final GeTuiReceiver.GeTuiClientIdUploadCallBack userInfo;
    final String token;
    final String oldToken;

    PushTokenUpdateCallback(RequestManager owner, GeTuiReceiver.GeTuiClientIdUploadCallBack userInfo, String token, String oldToken) {
        this.owner = owner;
        this.userInfo = userInfo;
        this.token = token;
        this.oldToken = oldToken;
    }

    @Override
    public void onSuccess() {
        userInfo.onUploaded(token);
        if (RequestManager.DEBUG) {
            LogUtil.debug("PullUtil", "push token updated: " + oldToken + " -> " + token);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (RequestManager.DEBUG) {
            LogUtil.debug("PullUtil", "push token update failed: #" + code + ": " + msg);
        }
    }
}
