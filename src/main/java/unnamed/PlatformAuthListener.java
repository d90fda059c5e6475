/*
 * Reacts to authorization results from the social platform library on the account screen. On
 * success it passes the platform key and the credential read from that platform's prefs to the
 * activity's unbindPlatformWithExtra. The platform is identified by comparing simple class names
 * with the four platform classes. Each platform reacts to one action code only; other actions and
 * results are only logged, and so is a cancel.
 */
package unnamed;

import android.widget.Toast;

import com.renvozo.account.activity.UserAccountActivity;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;
import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;
import com.renvozo.libmtsns.Tencent.PlatformTencent;
import com.renvozo.libmtsns.Weixin.PlatformWeixin;

public class PlatformAuthListener extends PlatformActionListener {

    final UserAccountActivity activity;

    public PlatformAuthListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(SharePlatform platform, int action, ShareResult
            shareResult, Object... objects) {
        Logger2.debug("UserAccountActivity", ">>>mPlatform:"
                + platform.getClass().getSimpleName() + " action:" + action + " resultCode:"
                + shareResult.getCode() + " resultMsg:" + shareResult.getMessage());

        // Matching on getSimpleName means a subclass of a platform class has a different simple
        // name and falls through every branch.
        if ((platform.getClass().getSimpleName()).equals(PlatformWeixin.class
                .getSimpleName())) {
            switch (action) {
                // Weixin is acted on only for action 3008, the others only for 65537. For weixin a
                // code of 0 sends the auth code saved in WeixinPrefs.
                case 3008:
                    switch (shareResult.getCode()) {
                        case 0:
                            Logger2.debug("UserAccountActivity",
                                    ">>> mPlatform weixin getToken success");
                            UserAccountActivity.unbindPlatformWithExtra(activity, "weixin",
                                    WeixinPrefs.getAuthCode(activity));
                            break;
                    }
                    break;
            }
        } else if ((platform.getClass().getSimpleName()).equals(PlatformFacebook.class
                .getSimpleName())) {
            switch (action) {
                case 65537:
                    int resultCode = shareResult.getCode();
                    Logger2.debug("UserAccountActivity", ">>>resultCode = " + resultCode);
                    // Facebook is the only platform that reacts to a non-success code: -1006 shows
                    // the oauth-failure toast, and other codes are only logged just above.
                    if (0 == resultCode) {
                        UserAccountActivity.unbindPlatformWithExtra(activity, "facebook",
                                FacebookPrefs.getAccessToken(activity));
                    } else if (-1006 == resultCode) {
                        Toast.makeText(activity, StringIds.mta_oauth_fail,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else if ((platform.getClass().getSimpleName()).equals(PlatformSinaWeibo.class
                .getSimpleName())) {
            switch (action) {
                case 65537:
                    // Weibo and QQ act on code 0 only, sending the token read from their own prefs
                    // class; other codes are dropped without a message.
                    if (0 == shareResult.getCode()) {
                        UserAccountActivity.unbindPlatformWithExtra(activity, "weibo",
                                WeiboPrefs.readToken(activity));
                    }
                    break;
            }
        } else if ((platform.getClass().getSimpleName()).equals(PlatformTencent.class
                .getSimpleName())) {
            switch (action) {
                case 65537:
                    if (0 == shareResult.getCode()) {
                        UserAccountActivity.unbindPlatformWithExtra(activity, "qq",
                                TencentPrefs.readAccessToken(activity));
                    }
                    break;
            }
        }
    }

    /**
     * A cancel leaves the screen unchanged; only the platform and action are logged.
     */
    @Override
    public void onCancel(SharePlatform platform, int action) {
        Logger2.debug("UserAccountActivity", ">>>>mPlatform:" +
                platform.getClass().getSimpleName() + " action:" +
                action + " mUser cancel");
    }
}
