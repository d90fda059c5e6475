/*
 * UI-thread follow-up to a failed Facebook login request. It clears the stored Facebook data,
 * reports cancellation to any registered login callback, and shows the failure message in a short
 * toast.
 */
package unnamed;

import android.widget.Toast;

class FacebookFailureRunnable implements Runnable {
    final ApiError exception;
    final FacebookLoginCallback parent;

    FacebookFailureRunnable(FacebookLoginCallback parent, ApiError exception) {
        this.parent = parent;
        this.exception = exception;
    }

    @Override
    public void run() {
        FacebookPrefs.clearPrefs(parent.owner.activity);
        if (AccountManager.getInstance().loginCallback != null){
            AccountManager.getInstance().loginCallback.onLoginCancel();
        }
        Toast.makeText(parent.owner.activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
