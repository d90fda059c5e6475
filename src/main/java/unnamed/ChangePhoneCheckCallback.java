/*
 * Handles the reply to a check of whether the new phone number already belongs to an account
 * during a phone change. Every outcome hides the loading indicator first. Errors and failures then
 * show their message in the floating alert, and success passes the exists flag to the activity's
 * checkPhoneBound.
 */
package unnamed;

import com.renvozo.account.activity.ChangePhoneActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class ChangePhoneCheckCallback extends BaseApiCallback<ResultBean> {
    final ChangePhoneActivity activity;

    private ChangePhoneCheckCallback(ChangePhoneActivity changePhoneActivity) {
        this.activity = changePhoneActivity;
    }

    /**
     * The text watcher argument is not stored; the instance holds only the activity.
     */
    public ChangePhoneCheckCallback(ChangePhoneActivity changePhoneActivity, ChangePhoneTextWatcher changePhoneTextWatcher) {
        this(changePhoneActivity);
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
        ChangePhoneActivity.dismissLoadingFor(this.activity);
        ChangePhoneActivity.checkPhoneBound(this.activity, resultBean.isIs_exist_account());
    }
}
