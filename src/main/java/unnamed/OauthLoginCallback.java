/*
 * Handles the oauth login reply on the set-password screen. If an outside caller has registered a
 * login callback on the AccountManager singleton, the result is handed to that callback. Otherwise
 * the user is saved locally and announced on the default EventBus. Error replies and failures also
 * call onLoginFailed on that callback when one is present, then show the sliding alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.util.Log;

import com.renvozo.account.activity.SetPasswordActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import org.greenrobot.eventbus.EventBus;

public class OauthLoginCallback extends BaseApiCallback<OauthBean> {

    final SetPasswordActivity activity;

    public OauthLoginCallback(SetPasswordActivity activity, FragmentManager dlg) {
        super(dlg);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(SetPasswordActivity.getFloatAlertTv(activity), errorBean.getError());
        if (AccountManager.getInstance().loginCallback != null) {
            AccountManager.getInstance().loginCallback.onLoginFailed();
        }

    }

    @Override
    public void onSuccess(int statusCode, OauthBean oauthBean) {
        super.onSuccess(statusCode, oauthBean);
        // A reply without a user is ignored on both paths: no token is kept and no callback fires.
        if (oauthBean.getUser() != null) {
            if (AccountManager.getInstance().loginCallback != null) {
                // The full reply is kept on the activity, while storage gets a new bean holding
                // only the access token.
                activity.tempOauthBean = oauthBean;
                OauthBean cloneOauthBean = new OauthBean();
                cloneOauthBean.setAccess_token(oauthBean.getAccess_token());
                AccessTokenKeeper.keepAccessToken(activity, cloneOauthBean);
                AccountManager.getInstance().loginCallback.onLoginSuccess(
                        oauthBean.getAccess_token(),
                        AccountManager.getInstance().accountCallback);
            } else {
                if (SetPasswordActivity.isDebugEnabled()) {
                    Log.d("SetPasswordActivity:mta", "insertUser(): 6");
                }
                User user = oauthBean.getUser();
                // On the local path the user row is inserted, its id saved as the current account
                // and the token stored, all before the UserHolder event is posted.
                DBHelper.insertUser(user);
                AccessTokenKeeper.keepAccount(activity, Long.toString(user.getId()));
                OauthBean cloneOauthBean = new OauthBean();
                cloneOauthBean.setAccess_token(oauthBean.getAccess_token());
                AccessTokenKeeper.keepAccessToken(activity, cloneOauthBean);
                EventBus.getDefault().post(new UserHolder(user));
            }
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        if (AccountManager.getInstance().loginCallback != null) {
            AccountManager.getInstance().loginCallback.onLoginFailed();
        }
        SlideTextHelper.showText(SetPasswordActivity.getFloatAlertTv(activity), apiError.getMessage());
    }
}
