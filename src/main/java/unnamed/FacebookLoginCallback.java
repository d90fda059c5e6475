/*
 * Receives the server's reply to the Facebook token exchange started by FacebookLoginRunnable.
 * Success passes the OAuth bean to the activity's shared handler. Failures and error bodies are
 * wrapped in runnables posted to the UI thread; these clear the saved Facebook data, cancel the
 * login and toast.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.renvozo.account.activity.LoginBaseActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.oauth.OauthBean;

class FacebookLoginCallback extends BaseApiCallback<OauthBean> {
    final FacebookLoginRunnable owner;

    FacebookLoginCallback(FacebookLoginRunnable global, FragmentManager progressHost) {
        super(progressHost);
        owner = global;
    }

    @Override
    public void onSuccess(int statusCode, OauthBean bean) {
        super.onSuccess(statusCode, bean);
        LoginBaseActivity.handleOauthResult(owner.activity, bean);
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        owner.activity.runOnUiThread(new FacebookFailureRunnable(this, apiError));
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        owner.activity.runOnUiThread(new FacebookErrorRunnable(this, errorBean));
    }
}
