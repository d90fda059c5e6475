package unnamed;

import com.renvozo.zhi.beauty.app.push.GeTuiReceiver;

/**
 * Result of registering the push client id with the server.
 */
class PushTokenCreateCallback extends ResultCallback {
    final RequestManager owner;
    final GeTuiReceiver.GeTuiClientIdUploadCallBack userInfo;
    final String token;

    PushTokenCreateCallback(RequestManager owner, GeTuiReceiver.GeTuiClientIdUploadCallBack userInfo, String token) {
        this.owner = owner;
        this.userInfo = userInfo;
        this.token = token;
    }

    @Override
    public void onSuccess() {
        userInfo.onUploaded(token);
        if (RequestManager.DEBUG) {
            LogUtil.debug("PullUtil", "push token created: " + token);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (RequestManager.DEBUG) {
            LogUtil.debug("PullUtil", "push token create failed: #" + code + ": " + msg);
        }
    }
}
