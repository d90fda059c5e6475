/*
 * Runs on the UI thread after a Weibo login receives a server error body. It clears the stored
 * Weibo token, reports cancellation to any registered login callback, and toasts the error text.
 */
package unnamed;

import android.widget.Toast;

import com.renvozo.account.bean.ErrorBean;

class WeiboErrorRunnable implements Runnable {
    final ErrorBean error;
    final WeiboLoginCallback parent;

    WeiboErrorRunnable(WeiboLoginCallback global, ErrorBean error) {
        parent = global;
        this.error = error;
    }

    @Override
    public void run() {
        WeiboPrefs.clearToken(parent.owner.activity);
        if (AccountManager.getInstance().loginCallback != null){
            AccountManager.getInstance().loginCallback.onLoginCancel();
        }
        Toast.makeText(parent.owner.activity, error.getError(), Toast.LENGTH_SHORT).show();
    }
}
