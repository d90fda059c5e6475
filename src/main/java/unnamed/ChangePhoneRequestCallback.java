/*
 * First step of a phone change. On a true result it asks the activity to send a captcha and leaves
 * the loading indicator up. Errors, failures and a false result hide the indicator and show a
 * message in the floating alert.
 */
package unnamed;

import com.renvozo.account.activity.ChangePhoneActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class ChangePhoneRequestCallback extends BaseApiCallback<ResultBean> {
    final ChangePhoneActivity activity;

    public ChangePhoneRequestCallback(ChangePhoneActivity changePhoneActivity) {
        this.activity = changePhoneActivity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        ChangePhoneActivity.dismissLoadingFor(this.activity);
        SlideTextHelper.showText(this.activity.floatAlertTv, errorBean.getError());
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        ChangePhoneActivity.dismissLoadingFor(this.activity);
        SlideTextHelper.showText(this.activity.floatAlertTv, apiError.getMessage());
    }

    @Override
    public void onSuccess(int i, ResultBean resultBean) {
        super.onSuccess(i, resultBean);
        // The loading indicator is left showing on this path.
        if (resultBean.getResult()) {
            ChangePhoneActivity.requestCaptchaSendFor(this.activity);
            return;
        }
        ChangePhoneActivity.dismissLoadingFor(this.activity);
        // A false result has no error text of its own, so the generic server-exception string is
        // shown.
        SlideTextHelper.showText(this.activity.floatAlertTv, this.activity.getString(StringIds2.mta_server_exception));
    }
}
