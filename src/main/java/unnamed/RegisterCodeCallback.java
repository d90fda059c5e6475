/*
 * Handles the reply to the request that sends a verification code for the register screen. On a
 * true result it locks the phone number and country code and replaces the agreement text with a
 * sent-to message. It then focuses the code field and starts the timer task. Error code 21021
 * turns on the captcha requirement; other errors and failures only show the sliding alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.text.Html;
import android.text.Spanned;

import com.renvozo.account.activity.RegisterActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class RegisterCodeCallback extends BaseApiCallback<ResultBean> {

    final RegisterActivity activity;

    public RegisterCodeCallback(RegisterActivity activity, FragmentManager dlg) {
        super(dlg);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(RegisterActivity.getFloatAlertTv(activity), errorBean.getError());
        if (21021 == errorBean.getError_code()) {
            RegisterActivity.setNeedShowCaptcha(activity, true);
            RegisterActivity.showCaptcha(activity, false);
        }
    }

    @Override
    public void onSuccess(int statusCode, ResultBean bean) {
        super.onSuccess(statusCode, bean);

        if (bean.getResult()) {
            RegisterActivity.getPhoneNumEt(activity).setEnabled(false);
            RegisterActivity.getPhoneNumEt(activity).setTextColor(activity.getResources().getColor(ColorIds.mta_inhibitory_input));
            RegisterActivity.getCountryCodeTv(activity).setTextColor(activity.getResources().getColor(ColorIds.mta_inhibitory_input));
            // Clearing the click listeners keeps the country code and agreement text from being
            // tapped once a code has been sent.
            RegisterActivity.getCountryCodeTv(activity).setOnClickListener(null);

            StringBuilder builder = new StringBuilder();
            // The number is wrapped in a colored font tag and passed as the format argument. For
            // example, country code 86 and input 12345 give "+86 12345" in that color inside the
            // sent-message string, rendered by Html.fromHtml.
            builder.append("<font color=\"#ff61a7\">").append('+').append(RegisterActivity.getCountryCode(activity));
            builder.append(' ').append(RegisterActivity.getPhoneNumEt(activity).getText()).append("</font>");
            Spanned sendMsgToStr = Html.fromHtml(activity.getString(StringIds.mta_have_sent_msg, builder.toString()));
            RegisterActivity.getUserAgreementPreviousTv(activity).setText(sendMsgToStr);
            RegisterActivity.getUserAgreementTv(activity).setText("");
            RegisterActivity.getUserAgreementTv(activity).setOnClickListener(null);

            RegisterActivity.getCaptchaEt(activity).requestFocus(); // 给验证码编辑框获取焦点
            // The presenter runs at once (delay 0) and then every 1000 ms on the activity's timer.
            RegisterActivity.getTimer(activity).schedule(RegisterActivity.getPresenter(activity), 0, 1000);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(RegisterActivity.getFloatAlertTv(activity), apiError.getMessage());
    }
}
