/*
 * Finishes an external-account phone binding from the server's OAuth reply. When the reply carries
 * a user, the access token is saved in a new bean holding only that token. The token is then
 * passed to a host-registered login callback, or else the user and account id are stored and the
 * user is posted on the default EventBus. Errors and failures go to the activity's alert view.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.ExternalBindPhoneActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import org.greenrobot.eventbus.EventBus;

public class ExternalBindOauthCallback extends BaseApiCallback<OauthBean> {
    final ExternalBindPhoneActivity activity;

    public ExternalBindOauthCallback(ExternalBindPhoneActivity activity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);

        SlideTextHelper.showText(activity.alertView, errorBean.getError());
    }

    @Override
    public void onSuccess(int statusCode, OauthBean oauthBean) {
        super.onSuccess(statusCode, oauthBean);
        // A reply without a user produces no action beyond the base callback's handling.
        if (oauthBean.getUser() != null) {
            if (AccountManager.getInstance().loginCallback != null) {
                // The full reply is kept on the activity, while only its access token is
                // persisted.
                activity.oauthBean = oauthBean;
                final OauthBean bean = new OauthBean();
                bean.setAccess_token(oauthBean.getAccess_token());

                AccessTokenKeeper.keepAccessToken(activity, bean);

                AccountManager.getInstance().loginCallback.onLoginSuccess(oauthBean.getAccess_token(), AccountManager.getInstance().accountCallback);
            } else {
                final User user = oauthBean.getUser();
                DBHelper.insertUser(user);
                AccessTokenKeeper.keepAccount(activity, Long.toString(user.getId()));
                final OauthBean bean = new OauthBean();
                bean.setAccess_token(oauthBean.getAccess_token());
                AccessTokenKeeper.keepAccessToken(activity, bean);
                EventBus.getDefault().post(new UserHolder2(user));
            }
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(activity.alertView, apiError.getMessage());
    }
}
