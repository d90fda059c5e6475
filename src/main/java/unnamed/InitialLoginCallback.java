/*
 * Handles the initial-login reply on the set-password screen. A reply with a non-empty initial
 * login token stores only that token, then routes by the screen's "from" value. Phone login goes
 * to profile completion with the suggested data; external login continues with the external-user
 * login. Any other "from" value stores the token and moves nowhere. A missing token shows the
 * server-exception string, and error replies and failures show their own message in the sliding
 * alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.text.TextUtils;

import com.renvozo.account.activity.SetPasswordActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.SuggestionBean;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;

public class InitialLoginCallback extends BaseApiCallback<OauthBean> {

    final SetPasswordActivity activity;

    public InitialLoginCallback(SetPasswordActivity activity, FragmentManager dlg) {
        super(dlg);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(SetPasswordActivity.getFloatAlertTv(activity), errorBean.getError());
    }

    @Override
    public void onSuccess(int statusCode, OauthBean oauthBean) {
        super.onSuccess(statusCode, oauthBean);
        if (!TextUtils.isEmpty(oauthBean.getInitial_login_token())) {
            // A new bean holding only the token is stored, so none of the reply's other fields
            // reach keepAccessToken.
            OauthBean dumb = new OauthBean();
            dumb.setInitial_login_token(oauthBean.getInitial_login_token());
            AccessTokenKeeper.keepAccessToken(activity, dumb);
            if ("from_phone_login".equals(SetPasswordActivity.getFrom(activity))) {
                SuggestionBean suggestion = oauthBean.getSuggested_data();
                SetPasswordActivity.goToPerfectInformation(activity, suggestion);
            } else if ("from_external_login".equals(SetPasswordActivity.getFrom(activity))) {
                SetPasswordActivity.loginWithExternalUser(activity);
            }
        } else {
            SlideTextHelper.showText(SetPasswordActivity.getFloatAlertTv(activity), activity.getString(StringIds.mta_server_exception));
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(SetPasswordActivity.getFloatAlertTv(activity), apiError.getMessage());
    }
}
