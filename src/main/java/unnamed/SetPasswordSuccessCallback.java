/*
 * Handles a reply on the set-password screen. On a true result it writes the screen's phone number
 * into the stored row of the current account, posts a PhoneNumHolder event with that number, and
 * returns to the account screen. Errors and failures show their message in the sliding alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.content.Intent;
import android.util.Log;

import com.renvozo.account.activity.SetPasswordActivity;
import com.renvozo.account.activity.UserAccountActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import org.greenrobot.eventbus.EventBus;

public class SetPasswordSuccessCallback extends BaseApiCallback<ResultBean> {

    final SetPasswordActivity activity;

    public SetPasswordSuccessCallback(SetPasswordActivity activity, FragmentManager dlg) {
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
        if (bean.getResult()) {
            // The saved account id must be decimal text; Long.parseLong throws
            // NumberFormatException on null or non-numeric text, and nothing here catches it.
            long userId = Long.parseLong(AccessTokenKeeper.readAccount(activity));
            User user = DBHelper.getUser(userId);
            // Without a stored row the phone is not saved and no event is posted, but the
            // navigation below still happens.
            if (user != null) {
                if (SetPasswordActivity.isDebugEnabled()) {
                    Log.d("SetPasswordActivity:mta", "insertUser(): 4");
                }
                user.setPhone(SetPasswordActivity.getPhoneNumber(activity));
                DBHelper.insertUser(user);
                EventBus.getDefault().post(new PhoneNumHolder(SetPasswordActivity.getPhoneNumber(activity)));
            }
            Intent intent = new Intent(activity, UserAccountActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an account screen already in the task and closes
            // the screens above it, instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(SetPasswordActivity.getFloatAlertTv(activity), apiError.getMessage());
    }
}
