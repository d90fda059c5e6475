/*
 * Handles the /me reply that FacebookLoginCallback2 starts after login, and reports the final
 * login result under code 65537. It first forwards -1010, then stores the user's name and raw JSON
 * info. Success needs both a non-empty name and stored info; on success it also calls the login
 * listener.
 */
package unnamed;

import android.text.TextUtils;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;

class FacebookLoginUserCallback implements Request.GraphUserCallback {

    final FacebookLoginCallback2 loginCallback;
    final Session session;

    FacebookLoginUserCallback(FacebookLoginCallback2 loginCallback, Session session) {
        this.loginCallback = loginCallback;
        this.session = session;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        // A reply that arrives after the platform's session is gone is dropped without any result.
        if (!PlatformFacebook.hasActiveSession(loginCallback.platform))
            return;
        PlatformFacebook.forwardResult21(loginCallback.platform, 65537, ShareResult.fromCode(PlatformFacebook.hostActivity8(loginCallback.platform), -1010), new Object[0]);
        // The name is saved before the info is checked, so it stays stored even when the info step
        // fails with -1006.
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            FacebookPrefs.saveUserName(PlatformFacebook.hostActivity9(loginCallback.platform), user.getName());
            String info = user.getInnerJSONObject().toString();
            // parseUserInfo must accept the JSON and saveUserInfo must return true; if either
            // fails, -1006 is reported with the login_fail text.
            if (FacebookPrefs.parseUserInfo(info) != null && FacebookPrefs.saveUserInfo(PlatformFacebook.hostActivity10(loginCallback.platform), info)) {
                PlatformFacebook.forwardResult22(loginCallback.platform, 65537, new ShareResult(0, PlatformFacebook.hostActivity11(loginCallback.platform).getString(CommonStringIds.login_success)), new Object[0]);
                if (loginCallback.shareParams != null) {
                    loginCallback.shareParams.onLoginSuccess();
                }
            } else {
                PlatformFacebook.forwardResult23(loginCallback.platform, 65537, new ShareResult(-1006, PlatformFacebook.hostActivity12(loginCallback.platform).getString(CommonStringIds.login_fail)), new Object[0]);
            }
        } else {
            Logger.debug("executeMeRequestAsync getGraphUser error state == " + session.getState() + " close? " + session.isClosed() + " open?" + session.isOpened());
            // Without a usable user, the token is cleared first and the state read right after
            // decides the code: CLOSED gives -1002, any other state gives -1006.
            session.closeAndClearTokenInformation();
            if (SessionState.CLOSED == session.getState()) {
                PlatformFacebook.forwardResult24(loginCallback.platform, 65537, ShareResult.fromCode(PlatformFacebook.hostActivity13(loginCallback.platform), -1002), new Object[0]);
            } else {
                PlatformFacebook.forwardResult25(loginCallback.platform, 65537, new ShareResult(-1006, PlatformFacebook.hostActivity14(loginCallback.platform).getString(CommonStringIds.login_fail)), new Object[0]);
            }
        }
    }
}
