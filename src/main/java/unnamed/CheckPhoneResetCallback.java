/*
 * After a password reset by phone, logs in with the number, new password and country code read
 * from the activity, and hands the reply to a CheckPhoneOauthCallback. Errors and failures show in
 * the floating alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.CheckPhoneActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class CheckPhoneResetCallback extends BaseApiCallback<ResultBean> {
    final CheckPhoneActivity activity;

    public CheckPhoneResetCallback(CheckPhoneActivity checkPhoneActivity, FragmentManager progressHost) {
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
        // A false result does nothing further, so no login is attempted.
        if (resultBean.getResult()) {
            new AccountApi().loginAfterPasswordReset(CheckPhoneActivity.getPhoneNumber(this.activity), CheckPhoneActivity.getPassword(this.activity), CheckPhoneActivity.getCountryCode(this.activity), new CheckPhoneOauthCallback(this.activity, this.activity.getSupportFragmentManager()));
        }
    }
}
