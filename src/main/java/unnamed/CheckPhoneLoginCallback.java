/*
 * Handles the reply to a phone login that returns an OAuth bean. If AccountManager has a login
 * callback registered, the token is stored and that callback is told of the success. Otherwise the
 * user is saved locally with its account id and token, and posted on the default event bus. A
 * reply without a user is treated as a server exception.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.widget.Toast;

import com.renvozo.account.activity.CheckPhoneActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import org.greenrobot.eventbus.EventBus;

public class CheckPhoneLoginCallback extends BaseApiCallback<OauthBean> {
    final CheckPhoneActivity activity;

    public CheckPhoneLoginCallback(CheckPhoneActivity checkPhoneActivity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = checkPhoneActivity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        Toast.makeText(this.activity, errorBean.getError(), 0).show();
        // An error reply also calls the registered callback's onStart, which the failure path does
        // not.
        if (AccountManager.getInstance().loginCallback != null) {
            AccountManager.getInstance().loginCallback.onStart();
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        Toast.makeText(this.activity, apiError.getMessage(), 0).show();
    }

    @Override
    public void onSuccess(int i, OauthBean oauthBean) {
        super.onSuccess(i, oauthBean);
        if (oauthBean.getUser() != null) {
            if (AccountManager.getInstance().loginCallback != null) {
                // The bean is kept on the activity before the token is saved and the callback
                // runs.
                this.activity.phoneLoginBean = oauthBean;
                AccessTokenKeeper.keepAccessToken(this.activity, oauthBean);
                AccountManager.getInstance().loginCallback.onLoginSuccess(oauthBean.getAccess_token(), AccountManager.getInstance().accountCallback);
            } else {
                User user = oauthBean.getUser();
                DBHelper.insertUser(user);
                // The account id is saved as its decimal string; getId is unboxed, so a null id
                // throws a NullPointerException.
                AccessTokenKeeper.keepAccount(this.activity, Long.toString(user.getId().longValue()));
                AccessTokenKeeper.keepAccessToken(this.activity, oauthBean);
                EventBus.getDefault().post(new UserHolder2(user));
            }
        } else {
            // With no user in the reply, the registered callback gets onStart before the toast.
            if (AccountManager.getInstance().loginCallback != null) {
                AccountManager.getInstance().loginCallback.onStart();
            }
            Toast.makeText(this.activity, this.activity.getString(StringIds2.mta_server_exception), 0).show();
        }
    }
}
