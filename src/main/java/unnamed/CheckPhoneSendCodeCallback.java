/*
 * Handles the reply to sending a verification code on the phone check screen. On success it starts
 * the per-second resend countdown; errors and failures go to the floating alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.CheckPhoneActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class CheckPhoneSendCodeCallback extends BaseApiCallback<ResultBean> {
    final CheckPhoneActivity activity;

    public CheckPhoneSendCodeCallback(CheckPhoneActivity checkPhoneActivity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = checkPhoneActivity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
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
            // A new task is created each time, because a TimerTask that has run or been cancelled
            // cannot be scheduled again.
            CheckPhoneActivity.setCountDownTask(this.activity, new CheckPhoneCountdownTask(this.activity));
            // Runs at once and then every 1000 ms, one tick per second.
            CheckPhoneActivity.getTimer(this.activity).schedule(CheckPhoneActivity.getCountDownTaskOf(this.activity), 0, 1000);
            // Clearing the listener blocks another send while the countdown runs.
            CheckPhoneActivity.getCountDownBtn(this.activity).setOnClickListener(null);
        }
    }
}
