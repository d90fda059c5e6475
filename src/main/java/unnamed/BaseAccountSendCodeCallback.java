/*
 * Handles the reply to a request to send a verification code on a base account screen. Errors and
 * failures show in the sliding alert view, and error code 21021 also marks the screen as needing a
 * captcha and calls showCaptcha with false. When the server reports success, the phone and
 * country-code fields are locked and greyed, and then the activity's onRetry runs.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.os.Handler;

import com.renvozo.account.activity.BaseAccountActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class BaseAccountSendCodeCallback extends BaseApiCallback<ResultBean> {
    final BaseAccountActivity activity;

    public BaseAccountSendCodeCallback(BaseAccountActivity baseAccountActivity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = baseAccountActivity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(this.activity.alertView, errorBean.getError());
        if (21021 == errorBean.getError_code()) {
            BaseAccountActivity.setNeedCaptcha(this.activity, true);
            BaseAccountActivity.showCaptcha(this.activity, false);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(this.activity.alertView, apiError.getMessage());
    }

    @Override
    public void onSuccess(int i, ResultBean resultBean) {
        super.onSuccess(i, resultBean);
        new Handler();
        // A false result leaves the form editable and shows no message.
        if (resultBean.getResult()) {
            this.activity.phoneEdit.setEnabled(false);
            this.activity.phoneEdit.setTextColor(this.activity.getResources().getColor(ColorIds.mta_inhibitory_input));
            this.activity.countryCodeView.setTextColor(this.activity.getResources().getColor(ColorIds.mta_inhibitory_input));
            // With its listener removed, the country code can no longer be changed after the code
            // was sent to this number.
            this.activity.countryCodeView.setOnClickListener(null);
            this.activity.onRetry();
        }
    }
}
