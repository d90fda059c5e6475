/*
 * Handles the server's reply to the forgot-password code check. Error bodies and failed requests
 * show their text in the activity's sliding alert view. An accepted code opens the set-password
 * screen.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.content.Intent;

import com.renvozo.account.activity.ForgetPasswordActivity;
import com.renvozo.account.activity.SetPasswordActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class ForgetPasswordNextStepCallback extends BaseApiCallback<ResultBean> {
    ForgetPasswordActivity activity;

    public ForgetPasswordNextStepCallback(ForgetPasswordActivity activity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(this.activity.alertView, errorBean.getError());
    }

    @Override
    public void onSuccess(int statusCode, ResultBean bean) {
        super.onSuccess(statusCode, bean);
        // A false result (the code was not accepted) does not move on.
        if (!bean.getResult()) {
            return;
        }

        // The next screen receives the phone number, country code and typed code from this
        // activity's fields, plus the forget-password origin marker under EXTRA_FROM. The fields
        // are read when the reply arrives, so edits made while waiting are what gets sent.
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("PHONE_NUMBER", activity.phoneEdit.getText().toString());
        intent.putExtra("COUNTRY_CODE", activity.countryCode);
        intent.putExtra(SetPasswordActivity.EXTRA_CAPTURE, activity.captchaEdit.getText().toString());
        intent.putExtra(SetPasswordActivity.EXTRA_FROM, "from_forget_password");

        activity.startActivity(intent);
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(this.activity.alertView, apiError.getMessage());
    }
}
