/*
 * Requests a verification code through ForgetPasswordActivity when a network connection is
 * available. Otherwise the activity shows its network error and no request is sent.
 */
package unnamed;

import android.view.View;

import com.renvozo.account.activity.ForgetPasswordActivity;

public class ForgetPasswordClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    public ForgetPasswordClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            ForgetPasswordActivity.requestVerifyCode(activity);
        } else {
            activity.showNetworkError();
        }

    }
}
