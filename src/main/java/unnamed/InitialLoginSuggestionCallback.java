/*
 * Works like the initial-login reply but does not check where the screen was opened from. A
 * non-empty initial login token is stored alone in a new bean, and the user always goes on to
 * profile completion with the reply's suggested data. A missing token shows the server-exception
 * string; error replies and failures show their own message in the sliding alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.text.TextUtils;

import com.renvozo.account.activity.SetPasswordActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.SuggestionBean;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;

public class InitialLoginSuggestionCallback extends BaseApiCallback<OauthBean> {

    final SetPasswordActivity activity;

    public InitialLoginSuggestionCallback(SetPasswordActivity activity, FragmentManager dlg) {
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
        // TextUtils.isEmpty treats both a null and an empty token as missing.
        if (!TextUtils.isEmpty(oauthBean.getInitial_login_token())) {
            OauthBean dumb = new OauthBean();
            dumb.setInitial_login_token(oauthBean.getInitial_login_token());
            AccessTokenKeeper.keepAccessToken(activity, dumb);
            SuggestionBean suggestion = oauthBean.getSuggested_data();
            SetPasswordActivity.goToPerfectInformation(activity, suggestion);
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
