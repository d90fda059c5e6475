/*
 * Runs on the UI thread after the server returns an error body for a Facebook login. It clears the
 * stored Facebook data, tells any registered login callback the login was cancelled, and toasts
 * the error text.
 */
package unnamed;

import android.widget.Toast;

import com.renvozo.account.bean.ErrorBean;

class FacebookErrorRunnable implements Runnable {
    final ErrorBean error;
    final FacebookLoginCallback parent;

    FacebookErrorRunnable(FacebookLoginCallback parent, ErrorBean error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        FacebookPrefs.clearPrefs(parent.owner.activity);
        if (AccountManager.getInstance().loginCallback != null){
            AccountManager.getInstance().loginCallback.onLoginCancel();
        }
        Toast.makeText(parent.owner.activity, error.getError(), Toast.LENGTH_SHORT).show();
    }
}
