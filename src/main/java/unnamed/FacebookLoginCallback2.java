/*
 * Turns Facebook session state changes during login into results forwarded through
 * PlatformFacebook, each under code 65537. Known exception messages are handled first. An opened
 * session is then checked for publish rights, its token is saved and a /me request is started;
 * FacebookLoginUserCallback handles the reply using this object's platform and listener. A closed
 * session reports a result only when the login failed.
 */
package unnamed;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;

import java.util.List;

public class FacebookLoginCallback2 implements Session.StatusCallback {

    final PlatformFacebook platform;
    /**
     * Permissions asked for at login; when null, the publish check is skipped.
     */
    final List permissions;
    /**
     * Told of success by FacebookLoginUserCallback once the user info is stored; may be null.
     */
    final LoginListener shareParams;

    public FacebookLoginCallback2(PlatformFacebook platform, List permissions, LoginListener shareParams) {
        this.platform = platform;
        this.permissions = permissions;
        this.shareParams = shareParams;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        Logger.debug("facebook : open?:" + session.isOpened() + " close?:" + session.isClosed()
                + " state:" + state
                + "     session.getState():" + session.getState()
                + " getApplicationId " + session.getApplicationId());
        // A null exception, or one without a message, goes straight to the session-state checks.
        if (exception != null && exception.getMessage() != null) {
            Logger.debug("exception message:" + exception.getMessage());
            // An aborted attempt returns without forwarding any result.
            if ("Log in attempt aborted.".equals(exception.getMessage())) {
                return;
            } else if ("User canceled log in.".equals(exception.getMessage())) {
                PlatformFacebook.forwardResult17(platform, 65537, new ShareResult(-1008, PlatformFacebook.hostActivity2(platform).getString(CommonStringIds.login_cancel)), new Object[0]);
                return;
            } else if ("The user denied the app".equals(exception.getMessage())) {
                PlatformFacebook.forwardResult17(platform, 65537, new ShareResult(-1008, PlatformFacebook.hostActivity2(platform).getString(CommonStringIds.login_cancel)), new Object[0]);
                return;
            }else if (PlatformFacebook.hostActivity3(platform).getString(CommonStringIds.share_error_connect_server_timeout).equals(exception.getMessage())) {
                PlatformFacebook.forwardResult18(platform, 65537, new ShareResult(-1007, PlatformFacebook.hostActivity4(platform).getString(CommonStringIds.share_error_connect_server_timeout)), new Object[0]);
            }

        }

        if (session.isOpened()) {
            if (permissions != null) {
                if (permissions.contains("publish_actions")) {
                    // If publish_actions was requested but the opened session cannot publish, the
                    // token is cleared and -1002 is reported, so the user has to log in again.
                    if (!PlatformFacebook.isSessionPublishable(platform, session)) {
                        session.closeAndClearTokenInformation();
                        Logger.debug("need login with choose the right choice");
                        PlatformFacebook.forwardResult19(platform, 65537, new ShareResult(-1002, PlatformFacebook.hostActivity5(platform).getString(CommonStringIds.login_fail)), new Object[0]);
                        return;
                    }
                }
            }
            // The -1009 result goes out before the token is saved and the async /me request
            // starts; the final outcome arrives later in FacebookLoginUserCallback.
            PlatformFacebook.forwardResult20(platform, 65537, ShareResult.fromCode(PlatformFacebook.hostActivity6(platform), -1009), new Object[0]);
            FacebookPrefs.saveAccessToken(PlatformFacebook.hostActivity7(platform), session.getAccessToken());
            Request.executeMeRequestAsync(session, new FacebookLoginUserCallback(this, session));
        } else if (session.isClosed()) {
            Logger.debug("state == " + state + " exception??" + (exception != null ? exception.getMessage() : ""));
            // Only CLOSED_LOGIN_FAILED forwards a result; other closed states end silently.
            switch (state) {
                case CLOSED_LOGIN_FAILED:
                    session.closeAndClearTokenInformation();
                    PlatformFacebook.forwardResult26(platform, 65537, new ShareResult(-1006, PlatformFacebook.hostActivity15(platform).getString(CommonStringIds.login_fail)), new Object[0]);
                    break;
                default:
                    break;
            }
        }
    }
}
