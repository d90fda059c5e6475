/*
 * Completes phone login from the server's OAuth reply by choosing among three outcomes. A returned
 * user is either handed to a host-registered login callback or stored locally and broadcast. An
 * initial login token alone leads to the information-completion screen, and anything else returns
 * to the login page. Errors and failures are shown in the activity's alert text and reported to
 * the login callback when one is registered.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.text.TextUtils;

import com.renvozo.account.activity.CheckPhoneActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.SuggestionBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import org.greenrobot.eventbus.EventBus;

public class CheckPhoneOauthCallback extends BaseApiCallback<OauthBean> {
    final CheckPhoneActivity activity;

    public CheckPhoneOauthCallback(CheckPhoneActivity activity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(activity.floatAlertTv, errorBean.getError());

        CheckPhoneActivity.openLoginPage(activity);
        if (AccountManager.getInstance().loginCallback != null)
            AccountManager.getInstance().loginCallback.onLoginFailed();
    }

    @Override
    public void onSuccess(int statusCode, OauthBean oauthBean) {
        super.onSuccess(statusCode, oauthBean);
        if (oauthBean.getUser() != null) {
            // With a host callback, the bean is kept on the activity and only the access token
            // goes out; nothing is written to the database or token store in this branch.
            if (AccountManager.getInstance().loginCallback != null) {
                activity.phoneLoginBean = oauthBean;

                AccountManager.getInstance().loginCallback.onLoginSuccess(oauthBean.getAccess_token(), AccountManager.getInstance().accountCallback);
            } else {
                // Without one, the user row, the account id and the full token bean are saved
                // before the user is posted on the default EventBus.
                final User user = oauthBean.getUser();
                DBHelper.insertUser(user);
                AccessTokenKeeper.keepAccount(activity, Long.toString(user.getId()));
                AccessTokenKeeper.keepAccessToken(activity, oauthBean);
                EventBus.getDefault().post(new UserHolder2(user));
            }
        } else if (!TextUtils.isEmpty(oauthBean.getInitial_login_token())) {
            final OauthBean bean = new OauthBean();
            bean.setInitial_login_token(oauthBean.getInitial_login_token());
            AccessTokenKeeper.keepAccessToken(activity, bean);
            final SuggestionBean suggestionBean = oauthBean.getSuggested_data();
            CheckPhoneActivity.openPerfectInformationFor(activity, suggestionBean);
        } else {
            // This path reopens login without notifying the login callback.
            CheckPhoneActivity.openLoginPage(activity);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        if (AccountManager.getInstance().loginCallback != null)
            AccountManager.getInstance().loginCallback.onLoginFailed();
        SlideTextHelper.showText(activity.floatAlertTv, apiError.getMessage());
    }
}
