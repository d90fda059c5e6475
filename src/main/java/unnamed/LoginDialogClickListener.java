/*
 * Dialog button handler that, whichever button is pressed, switches the login activity to logging
 * in with a verification code.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.account.activity.LoginActivity;

public class LoginDialogClickListener implements DialogInterface.OnClickListener {
    LoginActivity activity;

    public LoginDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginActivity.loginByVerifyCode(activity);
    }
}
