/*
 * Reacts to the verification-code request for phone binding. A true result starts the
 * once-per-second resend countdown, and error messages go to the activity's alert view.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.ExternalBindPhoneActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class ExternalBindPhoneCallback extends BaseApiCallback<ResultBean> {
    final ExternalBindPhoneActivity activity;

    public ExternalBindPhoneCallback(ExternalBindPhoneActivity activity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(activity.alertView, errorBean.getError());
    }

    @Override
    public void onSuccess(int statusCode, ResultBean resultBean) {
        super.onSuccess(statusCode, resultBean);

        if (resultBean.getResult()) {

            // The new task is registered on the activity first, so the countdown can later cancel
            // the same task through getTimerTask; it then runs at once and every 1000 ms.
            ExternalBindPhoneActivity.setTimerTask(activity, new ResendCountdownTask(activity));
            ExternalBindPhoneActivity.getTimer(activity).schedule(ExternalBindPhoneActivity.getTimerTask(activity), 0L, 1000L);


            // Taps are ignored until ResendButtonUpdater restores the listener when the countdown
            // ends.
            activity.captchaButton.setOnClickListener(null);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(activity.alertView, apiError.getMessage());
    }
}
