/*
 * Handles the /me reply requested by FacebookShareCallback once a session opens, and sends the
 * final login result under code 65537 after a first -1010 result. A non-empty user name is saved.
 * The raw JSON info must then parse and save to give result 0 and a call to the listener's
 * onLoginSuccess; otherwise -1006 is reported.
 */
package unnamed;

import android.text.TextUtils;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;

class FacebookShareUserCallback implements Request.GraphUserCallback {

    final FacebookShareCallback shareCallback;
    final Session session;

    FacebookShareUserCallback(FacebookShareCallback shareCallback, Session session) {
        this.shareCallback = shareCallback;
        this.session = session;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        // Replies that arrive after the platform lost its session are dropped with no result.
        if(!PlatformFacebook.hasActiveSession6(shareCallback.platform)){
            return;
        }
        PlatformFacebook.forwardResult11(shareCallback.platform, 65537, ShareResult.fromCode(PlatformFacebook.hostActivity30(shareCallback.platform), -1010), new Object[0]);
        Logger.debug("executeMeRequestAsync ---- onCompleted:" + user);
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            // The name stays saved even if the info step below fails.
            FacebookPrefs.saveUserName(PlatformFacebook.hostActivity31(shareCallback.platform), user.getName());
            String info = user.getInnerJSONObject().toString();
            if (FacebookPrefs.parseUserInfo(info) != null && FacebookPrefs.saveUserInfo(PlatformFacebook.hostActivity32(shareCallback.platform), info)) {
                PlatformFacebook.forwardResult12(shareCallback.platform, 65537, new ShareResult(0, PlatformFacebook.hostActivity33(shareCallback.platform).getString(CommonStringIds.login_success)), new Object[0]);
                // The listener is optional; a null one just skips the callback.
                if (shareCallback.shareParams != null) {
                    shareCallback.shareParams.onLoginSuccess();
                }
            } else {
                PlatformFacebook.forwardResult13(shareCallback.platform, 65537, new ShareResult(-1006, PlatformFacebook.hostActivity34(shareCallback.platform).getString(CommonStringIds.login_fail)), new Object[0]);
            }
        } else {
            Logger.debug("executeMeRequestAsync state == " + session.getState() + " close? " + session.isClosed() + " open?" + session.isOpened());
            // With no usable user the token is cleared, then the resulting state picks the code:
            // CLOSED gives -1002, anything else gives -1006 with login_fail.
            session.closeAndClearTokenInformation();
            if (SessionState.CLOSED == session.getState()) {
                PlatformFacebook.forwardResult14(shareCallback.platform, 65537, ShareResult.fromCode(PlatformFacebook.hostActivity35(shareCallback.platform), -1002), new Object[0]);
            } else {
                PlatformFacebook.forwardResult15(shareCallback.platform, 65537, new ShareResult(-1006, PlatformFacebook.hostActivity36(shareCallback.platform).getString(CommonStringIds.login_fail)), new Object[0]);
            }
        }
    }
}
