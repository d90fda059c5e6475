/*
 * Handles the server's reply to a phone-number check. A true result moves the login activity to
 * its phone verification step. Error bodies and failed requests are toasted, and error code 21021
 * also sets the captcha flag and shows the captcha input.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.widget.Toast;

import com.renvozo.account.activity.LoginActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class PhoneCheckCallback extends BaseApiCallback<ResultBean> {
    LoginActivity activity;

    public PhoneCheckCallback(LoginActivity activity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        Toast.makeText(activity, errorBean.getError(), Toast.LENGTH_SHORT).show();
        if (21021 == errorBean.getError_code()) {
            LoginActivity.setNeedShowCaptcha(activity, true);
            LoginActivity.showCaptcha(activity, false);
        }
    }

    @Override
    public void onSuccess(int code, ResultBean bean) {
        super.onSuccess(code, bean);
        // A false result gets nothing beyond the base callback's handling, so the activity stays
        // where it is.
        if (bean.getResult()) {
            LoginActivity.goToCheckPhone(activity);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        Toast.makeText(activity, apiError.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
