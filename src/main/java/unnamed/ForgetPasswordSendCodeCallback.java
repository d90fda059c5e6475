/*
 * Handles the server's reply to a request to send a forgot-password code. Errors go to the
 * activity's sliding alert view, and a true result starts the one-second countdown on the captcha
 * button.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.ForgetPasswordActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class ForgetPasswordSendCodeCallback extends BaseApiCallback<ResultBean> {
    ForgetPasswordActivity activity;

    public ForgetPasswordSendCodeCallback(ForgetPasswordActivity activity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(activity.alertView, errorBean.getError());
    }

    @Override
    public void onSuccess(int statusCode, ResultBean bean) {
        super.onSuccess(statusCode, bean);
        if (bean.getResult()) {
            // A new task is made each time because a cancelled TimerTask cannot be scheduled
            // again. It runs at once (delay 0) and then every 1000 ms.
            ForgetPasswordActivity.setTimerTask(activity, new ForgetPasswordCountdownTask(activity));
            ForgetPasswordActivity.getTimer(activity).schedule(ForgetPasswordActivity.getTimerTask(activity),0, 1000);
            // Removing the click listener blocks further send requests until the countdown reaches
            // zero and ButtonStateUpdater puts the listener back.
            activity.captchaButton.setOnClickListener(null);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(activity.alertView, apiError.getMessage());
    }
}
