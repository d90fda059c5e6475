/*
 * Exchanges the saved Weibo token for an account login by calling connectExternalPlatform with
 * platform name "weibo". A WeiboLoginCallback shows progress through the activity's support
 * fragment manager.
 */
package unnamed;

import com.renvozo.account.activity.LoginBaseActivity;
import com.renvozo.account.oauth.OauthBean;

public class WeiboLoginRunnable implements Runnable {
    LoginBaseActivity activity;

    public WeiboLoginRunnable(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String token = WeiboPrefs.readToken(activity);
        AccountApi api = new AccountApi(new OauthBean());
        WeiboLoginCallback global = new WeiboLoginCallback(this, activity.getSupportFragmentManager());
        api.connectExternalPlatform("weibo", token, global);
    }
}
