/*
 * Handles the server's reply to a phone-number login. Failures and error bodies are toasted; an
 * error body also cancels any registered login callback. A successful reply is routed by what it
 * carries. An initial login token opens the profile completion screen, and an initial bind token
 * opens the phone confirmation dialog. A user leads to storing the login and notifying the
 * registered callback or EventBus subscribers. Anything else cancels the login and shows a
 * server-error toast.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.renvozo.account.activity.LoginActivity;
import com.renvozo.account.activity.PerfectInformationActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.SuggestionBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import org.greenrobot.eventbus.EventBus;

public class LoginOauthCallback extends BaseApiCallback<OauthBean> {
    LoginActivity activity;

    public LoginOauthCallback(LoginActivity activity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        Toast.makeText(activity, errorBean.getError(), Toast.LENGTH_SHORT).show();
        // Error code 21019 sets the activity's captcha-needed flag and calls showCaptcha with
        // false. The cancel notice below still runs afterwards.
        if (21019 == errorBean.getError_code()) {
            LoginActivity.setNeedShowCaptcha(activity, true);
            LoginActivity.showCaptcha(activity, false);
        }

        //处理外部业务回调
        if (null != AccountManager.getInstance().loginCallback) {
            AccountManager.getInstance().loginCallback.onLoginCancel();
        }
    }

    @Override
    public void onSuccess(int statusCode, OauthBean bean) {
        super.onSuccess(statusCode, bean);
        // The branches are checked in order. A reply carrying both an initial login token and a
        // user goes to the profile screen, and the user is ignored.
        if (!TextUtils.isEmpty(bean.getInitial_login_token())) {
            // Only the initial login token is saved, in a fresh OauthBean, not the whole reply;
            // the bind-token branch below does the same with its token.
            OauthBean oauthBean = new OauthBean();
            oauthBean.setInitial_login_token(bean.getInitial_login_token());
            AccessTokenKeeper.keepAccessToken(activity, oauthBean);
            SuggestionBean sb = bean.getSuggested_data();
            Intent intent = new Intent(activity, PerfectInformationActivity.class);
            intent.putExtra("EXTRA_FROM_PERFECT_INFO", "from_phone_login");
            if (null != sb) {
                intent.putExtra("EXTRA_SUGGESTION_BEAN", sb);
            }
            activity.startActivity(intent);
        } else if (!TextUtils.isEmpty(bean.getInitial_bind_token())) {
            OauthBean oauthBean = new OauthBean();
            oauthBean.setInitial_bind_token(bean.getInitial_bind_token());
            AccessTokenKeeper.keepAccessToken(activity, oauthBean);
            LoginActivity.showConfirmPhoneDialog(activity);
        } else if (bean.getUser() != null) {
            if (null != AccountManager.getInstance().loginCallback) {
                activity.oauthBean = bean;
                AccessTokenKeeper.keepAccessToken(activity, bean);
                AccountManager.getInstance().loginCallback.onLoginSuccess(bean.getAccess_token(), AccountManager.getInstance().accountCallback);
            } else {
                User user = bean.getUser();
                if (LoginActivity.isDebug()) {
                    Log.d("LoginActivity:mta", "insertUser(): 1");
                }
                DBHelper.insertUser(user);
                // The account id is saved as text, so an id of 42 is stored as "42".
                AccessTokenKeeper.keepAccount(activity, Long.toString(user.getId()));
                AccessTokenKeeper.keepAccessToken(activity, bean);
                EventBus.getDefault().post(new LoginSuccessEvent(user));
            }
        } else {
            //异常情况，取消获取access_token
            if (null != AccountManager.getInstance().loginCallback) {
                AccountManager.getInstance().loginCallback.onLoginCancel();
            }
            Toast.makeText(activity, activity.getString(StringIds2.mta_server_exception), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        Toast.makeText(activity, apiError.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
