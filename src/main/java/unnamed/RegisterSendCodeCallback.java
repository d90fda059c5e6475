/*
 * Handles the send-verification-code response. Errors and failures show their message in the
 * floating alert text, and a true result starts the resend countdown.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.RegisterActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class RegisterSendCodeCallback extends BaseApiCallback<ResultBean> {
    final RegisterActivity activity;

    public RegisterSendCodeCallback(RegisterActivity activity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(RegisterActivity.getFloatAlertTv(activity), errorBean.getError());
    }

    @Override
    public void onSuccess(int statusCode, ResultBean resp) {
        super.onSuccess(statusCode, resp);
        if (resp.getResult()) {
            // A new RegisterCountdownTask is stored first; the task returned by getPresenter is
            // then scheduled to run at once and every 1000 ms, so the label steps once per second.
            RegisterActivity.setCountdownTask(activity, new RegisterCountdownTask(activity));
            RegisterActivity.getTimer(activity).schedule(RegisterActivity.getPresenter(activity), 0, 1000);
            // Clearing the click listener stops repeated sends while the countdown runs.
            RegisterActivity.getCaptchaBtn(activity).setOnClickListener(null);
        }
    }

    @Override
    public void onFailure(ApiError error) {
        super.onFailure(error);
        SlideTextHelper.showText(RegisterActivity.getFloatAlertTv(activity), error.getMessage());
    }
}
