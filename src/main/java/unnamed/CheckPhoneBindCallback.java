/*
 * Completes binding a verified phone number to the signed-in account. On a true result, the cached
 * user for the stored account id gets the new phone, is saved, and the number is posted on the
 * default event bus. The account screen is then brought to the top. Errors and failures show their
 * message in the floating alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.content.Intent;

import com.renvozo.account.activity.CheckPhoneActivity;
import com.renvozo.account.activity.UserAccountActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import org.greenrobot.eventbus.EventBus;

public class CheckPhoneBindCallback extends BaseApiCallback<ResultBean> {
    final CheckPhoneActivity activity;

    public CheckPhoneBindCallback(CheckPhoneActivity checkPhoneActivity, FragmentManager progressHost) {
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
            // Throws a NumberFormatException if the stored account value is not a decimal long.
            User user = DBHelper.getUser(Long.parseLong(AccessTokenKeeper.readAccount(this.activity)));
            // If there is no cached user, the update and the event are skipped, but the navigation
            // still happens.
            if (user != null) {
                user.setPhone(CheckPhoneActivity.getPhoneNumber(this.activity));
                DBHelper.insertUser(user);
                EventBus.getDefault().post(new StringHolder(CheckPhoneActivity.getPhoneNumber(this.activity)));
            }
            // Clear-top with single-top reuses an existing account screen and closes everything
            // opened above it.
            Intent intent = new Intent(this.activity, UserAccountActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.setFlags(603979776);
            this.activity.startActivity(intent);
        }
    }
}
