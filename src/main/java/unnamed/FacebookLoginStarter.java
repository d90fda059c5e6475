/*
 * Starts Facebook authorization: it marks a login in progress, gets the Facebook platform handler,
 * attaches the activity's platform callback, and calls login.
 */
package unnamed;

import com.renvozo.account.activity.LoginBaseActivity;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;

public class FacebookLoginStarter implements Runnable {
    LoginBaseActivity activity;

    public FacebookLoginStarter(LoginBaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.loginInProgress = true;

        activity.platform = PlatformHandlerManager.getHandler(activity, PlatformFacebook.class);
        activity.platform.setActionListener(activity.platformCallback);

        // An already authorized session is logged out first, so login starts from a logged-out
        // state.
        if (activity.platform.isAuthorized()) {
            activity.platform.logout();
        }
        ((PlatformFacebook) activity.platform).login();
    }
}
