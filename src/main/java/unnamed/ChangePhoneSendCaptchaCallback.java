/*
 * Handles the reply to sending a captcha for the new phone number. Error code 21021 calls
 * showCaptchaLayoutOf with false before the message appears in the floating alert; failures only
 * show their message. On a true result, the phone and country-code fields are locked and greyed,
 * and the resend countdown starts.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.ChangePhoneActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class ChangePhoneSendCaptchaCallback extends BaseApiCallback<ResultBean> {
    final ChangePhoneActivity activity;

    public ChangePhoneSendCaptchaCallback(ChangePhoneActivity changePhoneActivity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = changePhoneActivity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        if (21021 == errorBean.getError_code()) {
            ChangePhoneActivity.showCaptchaLayoutOf(this.activity, false);
        }
        SlideTextHelper.showText(this.activity.floatAlertTv, errorBean.getError());
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(this.activity.floatAlertTv, apiError.getMessage());
    }

    @Override
    public void onSuccess(int i, ResultBean resultBean) {
        super.onSuccess(i, resultBean);
        if (resultBean.getResult()) {
            ChangePhoneActivity.getPhoneNumEt(this.activity).setEnabled(false);
            ChangePhoneActivity.getPhoneNumEt(this.activity).setTextColor(this.activity.getResources().getColor(ColorIds.mta_inhibitory_input));
            ChangePhoneActivity.getCountryCodeTv(this.activity).setTextColor(this.activity.getResources().getColor(ColorIds.mta_inhibitory_input));
            // Without its listener, the country code can no longer be changed for the number the
            // captcha went to.
            ChangePhoneActivity.getCountryCodeTv(this.activity).setOnClickListener(null);
            // A false result skips all of this, leaves the form unchanged and shows nothing.
            ChangePhoneActivity.startCountDownFor(this.activity);
        }
    }
}
