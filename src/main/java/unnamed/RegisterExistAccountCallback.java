/*
 * Handles the check of whether the entered phone number already has an account. Errors and
 * failures slide their message into the activity's floating alert text. On success, an existing
 * account brings up a non-cancelable dialog whose login button goes through
 * ExistAccountDialogListener; otherwise the phone confirmation dialog is shown.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.RegisterActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class RegisterExistAccountCallback extends BaseApiCallback<ResultBean> {
    final RegisterActivity activity;
    
    public RegisterExistAccountCallback(RegisterActivity activity,
            FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(RegisterActivity.getFloatAlertTv(activity), errorBean.getError());
        // Error code 21021 additionally marks the captcha as needed and calls showCaptcha with
        // false.
        if (21021 == errorBean.getError_code()) {
            RegisterActivity.setNeedShowCaptcha(activity, true);
            RegisterActivity.showCaptcha(activity, false);
        }
        
    }
    
    @Override
    public void onSuccess(int statusCode, ResultBean resp) {
        super.onSuccess(statusCode, resp);
        if (resp.isIs_exist_account()) {
            // The positive button's listener is given this callback so that it can reach the
            // activity. setCancelable(false) leaves only the two buttons to close the dialog.
            new AlertDialogBuilder(activity).setTitle(StringIds2.mta_prompt).setMessage(StringIds2.mta_account_had_registed)
                    .setPositiveButton(StringIds2.mta_login_immediately, new ExistAccountDialogListener(this))
                    .setNegativeButton(StringIds2.mta_cancel, null).setCancelable(false).create().show();
        } else {
            RegisterActivity.showConfirmPhoneDialog(activity);
        }
    }
    
    @Override
    public void onFailure(ApiError error) {
        super.onFailure(error);
        SlideTextHelper.showText(RegisterActivity.getFloatAlertTv(activity), error.getMessage());
    }
}
