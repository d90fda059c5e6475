/*
 * Receives status callbacks from the Weixin, Facebook and Sina Weibo platform handlers, logs every
 * one, and picks the platform by its class simple name. A successful authorization continues the
 * login through the matching LoginBaseActivity method. For Weixin and Sina Weibo, code -1006 shows
 * a not-installed dialog. Any other action or result code is only logged.
 */
package unnamed;

import com.renvozo.account.activity.LoginBaseActivity;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;
import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;
import com.renvozo.libmtsns.Weixin.PlatformWeixin;

public class SocialLoginActionListener extends PlatformActionListener {
    LoginBaseActivity activity;

    public SocialLoginActionListener(LoginBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStatus(SharePlatform platform, int actionType, ShareResult result, Object... args) {
        Logger2.debug(LoginBaseActivity.getLogTag(), "platform:" + platform.getClass().getSimpleName() + " action:" + actionType + " resultCode:" + result.getCode() + " resultMsg:" + result.getMessage());
        // Comparing simple names rather than using instanceof means a platform subclass with a
        // different name matches no branch.
        String platformType = platform.getClass().getSimpleName();
        if (platformType.equals(PlatformWeixin.class.getSimpleName())) { // 如果是微信
            switch (actionType) {
                case 3008: //  平台登录授权
                    switch (result.getCode()) {
                        case 0: // 授权成功
                            Logger2.debug(LoginBaseActivity.getLogTag(), ">>> platform weixin getToken success");
                            LoginBaseActivity.loginWithWeixinAuthCode(activity);
                            break;
                        case -1006: // 微信未安装
                            DialogUtils.showMessageDialog(activity, StringIds2.mta_uninstall_wechat_detail);
                            break;
                    }
                    break;
            }
        } else if (platformType.equals(PlatformFacebook.class.getSimpleName())) { // 如果是facebook
            // For Facebook, the in-progress flag and the waiting dialog are cleared on every
            // status, before the action type is checked, so a failed or cancelled attempt also
            // releases the screen.
            activity.loginInProgress = false;
            activity.dismissWaitingDialog();
            switch (actionType) {
                case 65537:
                    switch (result.getCode()) {
                        case 0:
                            LoginBaseActivity.loginWithFacebookCode(activity);
                            break;
                    }
                    break;
            }
        } else if (platformType.equals(PlatformSinaWeibo.class.getSimpleName())) { //如果是新浪微博
            switch (actionType) {
                case 65537:
                    switch (result.getCode()) {
                        case 0:
                            // A Sina Weibo success runs the activity's background task rather than
                            // a Weibo-specific login method.
                            LoginBaseActivity.runBackgroundTask(activity);
                            break;
                        case -1006: // 新浪未安装
                            DialogUtils.showMessageDialog(activity, StringIds2.mta_uninstall_sina);
                            break;
                    }
                    break;
            }
        }
    }
}
