/*
 * ActivityFinisher that finishes the given login dialog activity when onFinish is called.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;

public class LoginDialogFinisher implements ActivityFinisher {
    final LoginDialogActivity activity;

    public LoginDialogFinisher(LoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
