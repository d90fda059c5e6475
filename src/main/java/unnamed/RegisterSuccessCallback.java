/*
 * Handles the reply confirming the entered verification code on the register screen. A true result
 * opens the set-password screen with the phone number, country code, entered code and the
 * "from_register" origin as intent extras. Errors and failures show their message in the sliding
 * alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.content.Intent;

import com.renvozo.account.activity.RegisterActivity;
import com.renvozo.account.activity.SetPasswordActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class RegisterSuccessCallback extends BaseApiCallback<ResultBean> {

    final RegisterActivity activity;

    public RegisterSuccessCallback(RegisterActivity activity, FragmentManager dlg) {
        super(dlg);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(RegisterActivity.getFloatAlertTv(activity), errorBean.getError());
    }

    @Override
    public void onSuccess(int statusCode, ResultBean bean) {
        super.onSuccess(statusCode, bean);
        // A false result (the code was not accepted) does not move on.
        if (!bean.getResult()) {
            return;
        }
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        // Values are read from the views when the reply arrives, not when the request was sent.
        intent.putExtra("PHONE_NUMBER", RegisterActivity.getPhoneNumEt(activity).getText().toString());
        intent.putExtra("COUNTRY_CODE", RegisterActivity.getCountryCode(activity));
        intent.putExtra(SetPasswordActivity.EXTRA_CAPTURE, RegisterActivity.getCaptchaEt(activity).getText().toString());
        intent.putExtra(SetPasswordActivity.EXTRA_FROM, "from_register");
        // The register screen is not finished here, so it stays below the set-password screen on
        // the back stack.
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(RegisterActivity.getFloatAlertTv(activity), apiError.getMessage());
    }
}
