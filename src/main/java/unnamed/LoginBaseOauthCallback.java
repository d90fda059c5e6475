/*
 * Handles the reply to an OAuth login started from the shared login base activity. Success goes to
 * the activity's common OAuth handler. A failed request or an error body clears the stored Weixin
 * token, tells any registered login callback the login was cancelled, and shows the message in a
 * short toast.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.widget.Toast;

import com.renvozo.account.activity.LoginBaseActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.oauth.OauthBean;

public class LoginBaseOauthCallback extends BaseApiCallback<OauthBean> {
    LoginBaseActivity activity;

    public LoginBaseOauthCallback(LoginBaseActivity activity, FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, OauthBean bean) {
        super.onSuccess(statusCode, bean);
        LoginBaseActivity.handleOauthResult(activity, bean);
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        // Unlike the Facebook and Weibo callbacks, this cleanup runs directly in the callback
        // rather than being posted through runOnUiThread.
        WeixinPrefs.clearToken(activity);
        if (AccountManager.getInstance().loginCallback != null){
            AccountManager.getInstance().loginCallback.onLoginCancel();
        }
        Toast.makeText(activity, apiError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        WeixinPrefs.clearToken(activity);
        if (AccountManager.getInstance().loginCallback != null){
            AccountManager.getInstance().loginCallback.onLoginCancel();
        }
        Toast.makeText(activity, errorBean.getError(), Toast.LENGTH_SHORT).show();
    }
}
