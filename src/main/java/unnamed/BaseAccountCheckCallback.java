/*
 * Handles the server reply to an account-existence check on a base account screen. Errors and
 * failures are shown in the activity's sliding alert view. On success, the captcha control is
 * enabled only when the reply says the account exists. Each handler calls the superclass first, so
 * the base callback's own handling runs before the screen changes.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.BaseAccountActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class BaseAccountCheckCallback extends BaseApiCallback<ResultBean> {
    final BaseAccountActivity activity;

    public BaseAccountCheckCallback(BaseAccountActivity baseAccountActivity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = baseAccountActivity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(this.activity.alertView, errorBean.getError());
        // Error code 21021 marks the screen as needing a captcha and then calls showCaptcha with
        // false.
        if (21021 == errorBean.getError_code()) {
            BaseAccountActivity.setNeedCaptcha(this.activity, true);
            BaseAccountActivity.showCaptcha(this.activity, false);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(this.activity.alertView, apiError.getMessage());
    }

    @Override
    public void onSuccess(int i, ResultBean resultBean) {
        super.onSuccess(i, resultBean);
        this.activity.setCaptchaEnabled(resultBean.isIs_exist_account());
    }
}
