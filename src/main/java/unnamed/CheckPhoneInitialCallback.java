/*
 * Handles the server reply for a phone check. Error messages go into the activity's sliding alert
 * text. A reply carrying an initial login token saves that token and opens the
 * information-completion screen with the server's suggested data.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.text.TextUtils;

import com.renvozo.account.activity.CheckPhoneActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.SuggestionBean;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;

public class CheckPhoneInitialCallback extends BaseApiCallback<OauthBean> {
    final CheckPhoneActivity activity;

    public CheckPhoneInitialCallback(CheckPhoneActivity activity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        SlideTextHelper.showText(activity.floatAlertTv, errorBean.getError());
    }

    @Override
    public void onSuccess(int statusCode, OauthBean oauthBean) {
        super.onSuccess(statusCode, oauthBean);
        // Only the initial login token is kept, in a new bean, rather than the rest of the
        // response; a reply without it is shown as a server exception.
        if (!TextUtils.isEmpty(oauthBean.getInitial_login_token())) {
            final OauthBean bean = new OauthBean();
            bean.setInitial_login_token(oauthBean.getInitial_login_token());
            AccessTokenKeeper.keepAccessToken(activity, bean);
            final SuggestionBean suggestionBean = oauthBean.getSuggested_data();
            CheckPhoneActivity.openPerfectInformationFor(activity, suggestionBean);
        } else {
            SlideTextHelper.showText(activity.floatAlertTv, activity.getString(StringIds2.mta_server_exception));
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        SlideTextHelper.showText(activity.floatAlertTv, apiError.getMessage());
    }
}
