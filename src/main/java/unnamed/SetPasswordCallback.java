/*
 * Handles the set-password reply: a true result goes to login through goToLogin, a false one does
 * nothing, and errors or failures show their message in the sliding alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.SetPasswordActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class SetPasswordCallback extends BaseApiCallback<ResultBean> {

    final SetPasswordActivity activity;

    public SetPasswordCallback(SetPasswordActivity activity, FragmentManager dlg) {
        super(dlg);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(SetPasswordActivity.getFloatAlertTv(activity), errorBean.getError());
    }

    @Override
    public void onSuccess(int statusCode, ResultBean bean) {
        super.onSuccess(statusCode, bean);
        // A false result gives the user no feedback at all.
        if (bean.getResult()) {
            SetPasswordActivity.goToLogin(activity);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(SetPasswordActivity.getFloatAlertTv(activity), apiError.getMessage());
    }
}
