/*
 * Cancel button handler for the login screen: it reports result code 1 to the account manager's
 * auth callback, then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.renvozo.account.activity.LoginActivity;

public class LoginCancelClickListener implements View.OnClickListener {
    LoginActivity activity;

    public LoginCancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountManager.getInstance().authCallback.onAuthResult(1);
        activity.finish();
    }
}
