/*
 * UI-thread follow-up to a failed Weibo login request. It clears the stored Weibo token, reports
 * cancellation to any registered login callback, and toasts the failure message.
 */
package unnamed;

import android.widget.Toast;

class WeiboFailureRunnable implements Runnable {
    final ApiError exception;
    final WeiboLoginCallback parent;

    WeiboFailureRunnable(WeiboLoginCallback global, ApiError exception) {
        parent = global;
        this.exception = exception;
    }

    @Override
    public void run() {
        WeiboPrefs.clearToken(parent.owner.activity);
        if (AccountManager.getInstance().loginCallback != null){
            AccountManager.getInstance().loginCallback.onLoginCancel();
        }
        Toast.makeText(parent.owner.activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
