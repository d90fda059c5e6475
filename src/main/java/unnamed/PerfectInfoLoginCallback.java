/*
 * Handles the login response on the profile-completion screen. Error responses and failures show a
 * toast and report onLoginFailed when AccountManager holds a loginCallback. On a success that
 * carries a user, the path depends on that callback. If it is set, the response is parked on the
 * activity, only the token is saved and the callback receives the token. Otherwise the user is
 * written to the local database, its id and token are saved, and a UserHolder2 event is posted on
 * EventBus.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.renvozo.account.activity.PerfectInformationActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import org.greenrobot.eventbus.EventBus;

public class PerfectInfoLoginCallback extends BaseApiCallback<OauthBean> {
    final PerfectInformationActivity activity;
    
    public PerfectInfoLoginCallback(PerfectInformationActivity activity,
            FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        // Blank error text produces no toast, but the login callback is still told of the failure.
        if (!TextUtils.isEmpty(errorBean.getError())) {
            Toast.makeText(activity, errorBean.getError(),
                    Toast.LENGTH_SHORT).show();
        }
        if (AccountManager.getInstance().loginCallback != null) {
            AccountManager.getInstance().loginCallback.onLoginFailed();
        }
    }
    
    @Override
    public void onSuccess(int statusCode, OauthBean resp) {
        super.onSuccess(statusCode, resp);
        // A response without a user is ignored entirely: nothing is stored and no callback fires.
        if (resp.getUser() != null) {
            if (AccountManager.getInstance().loginCallback != null) {
                PerfectInformationActivity.setPendingOauthBean(activity, resp);
                // keepAccessToken receives a new bean holding only the access token, not the full
                // response.
                OauthBean oauthBean = new OauthBean();
                oauthBean.setAccess_token(resp.getAccess_token());
                AccessTokenKeeper.keepAccessToken(activity, oauthBean);
                AccountManager.getInstance().loginCallback.onLoginSuccess(resp.getAccess_token(), AccountManager.getInstance().accountCallback);
            } else {
                if (PerfectInformationActivity.isDebug()) {
                    Log.d("PerfectInformationActivity:mta", "insertUser(): 3");
                }
                User user = resp.getUser();
                DBHelper.insertUser(user);
                // The user id is stored as a decimal string; getId() must not be null, or
                // longValue() throws.
                AccessTokenKeeper.keepAccount(activity, Long.toString(user.getId().longValue()));OauthBean oauthBean = new OauthBean();
                oauthBean.setAccess_token(resp.getAccess_token());
                AccessTokenKeeper.keepAccessToken(activity, oauthBean);
                
                // Subscribers to UserHolder2 on the default EventBus learn of the user only after
                // it has been persisted and the token saved.
                EventBus.getDefault().post(new UserHolder2(user));
            }
        }
    }
    
    @Override
    public void onFailure(ApiError error) {
        super.onFailure(error);
        if (AccountManager.getInstance().loginCallback != null) {
            AccountManager.getInstance().loginCallback.onLoginFailed();
        }
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
