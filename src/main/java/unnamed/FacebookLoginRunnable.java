/*
 * Exchanges the stored Facebook access token for an account login. It calls
 * connectExternalPlatform with platform name "facebook" and a FacebookLoginCallback whose progress
 * UI uses the activity's support fragment manager.
 */
package unnamed;

import com.renvozo.account.activity.LoginBaseActivity;
import com.renvozo.account.oauth.OauthBean;

public class FacebookLoginRunnable implements Runnable {
    LoginBaseActivity activity;

    public FacebookLoginRunnable(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String token = FacebookPrefs.getAccessToken(activity);
        AccountApi api = new AccountApi(new OauthBean());
        FacebookLoginCallback global = new FacebookLoginCallback(this, activity.getSupportFragmentManager());
        api.connectExternalPlatform("facebook", token, global);
    }
}
