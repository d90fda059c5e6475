/*
 * Routes action codes to the activity's static handlers: 1 goes to onLoginSucceeded, 2 to
 * onLoginFailed and 3 to onLoginCancelled. Any other code is ignored.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;

public class LoginDialogActionHandler implements LoginDialogActionListener {
    final LoginDialogActivity activity;

    public LoginDialogActionHandler(LoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int action) {
        switch (action) {
            case 1:
                LoginDialogActivity.onLoginSucceeded(activity);

                break;
            case 2:
                LoginDialogActivity.onLoginFailed(activity);

                break;
            case 3:
                LoginDialogActivity.onLoginCancelled(activity);

                break;
        }
    }
}
