/*
 * Watches session state changes for a login started through a SessionTracker, and forwards login
 * results under code 65537. A cancellation either asks for publish rights again or reports a
 * cancel. An opened session saves its token and starts a /me request, which
 * FacebookShareUserCallback answers. A failed login either reports failure or starts login again,
 * depending on showErrorDialog. Tracking stops on every path that ends the attempt.
 */
package unnamed;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.internal.SessionTracker;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;

import java.util.List;

public class FacebookShareCallback implements Session.StatusCallback {

    final PlatformFacebook platform;
    final SessionTracker tracker;
    final LoginListener shareParams;
    final List permissions;
    /**
     * When true, a failed login is reported with -1006; when false, login is started again through
     * forwardLoginResult instead.
     */
    final boolean showErrorDialog;

    public FacebookShareCallback(PlatformFacebook platform, SessionTracker tracker, LoginListener shareParams, List permissions, boolean showErrorDialog) {
        this.platform = platform;
        this.tracker = tracker;
        this.shareParams = shareParams;
        this.permissions = permissions;
        this.showErrorDialog = showErrorDialog;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        // Callbacks that come after the platform lost its session, or that carry no session, are
        // ignored.
        if(!PlatformFacebook.hasActiveSession5(this.platform)||session==null){
            return;
        }
        Logger.debug("facebook : open?:" + session.isOpened() + " close?:" + session.isClosed()
                + " state:" + state + " session.getState():" + session.getState());
        // Any exception stops tracking, but only a FacebookOperationCanceledException returns
        // here; other exceptions fall through to the state checks below.
        if (exception != null) {
            tracker.stopTracking();
            Logger.debug("state == " + state + " exception? " + (exception != null ? exception.getMessage() + " class:(" + exception.getClass() + ")" : " null "));
            if (exception instanceof FacebookOperationCanceledException) {
                String message = exception.getMessage();
                // A cancel whose message mentions publish permissions shows the sns_authorize_need
                // message, whose context must be set first, and then hands back to
                // forwardLoginResult; other cancels report -1008.
                if (message != null && message.contains("publish permissions")) {
                    MessageUtils.setContext(PlatformFacebook.hostActivity26(platform));
                    MessageUtils.show(CommonStringIds.sns_authorize_need);
                    PlatformFacebook.forwardLoginResult(platform, shareParams, permissions);
                    return;
                } else {
                    PlatformFacebook.forwardResult9(platform, 65537, new ShareResult(-1008, PlatformFacebook.hostActivity27(platform).getString(CommonStringIds.login_cancel)), new Object[0]);
                    return;
                }
            }
        }
        if (session.isOpened()) {
            tracker.stopTracking();
            // The -1009 result is forwarded before the token is saved and the async /me request
            // starts.
            PlatformFacebook.forwardResult10(platform, 65537, ShareResult.fromCode(PlatformFacebook.hostActivity28(platform), -1009), new Object[0]);
            FacebookPrefs.saveAccessToken(PlatformFacebook.hostActivity29(platform), session.getAccessToken());
            Logger.debug("ACTION_LOGIN --- RESULT_SHOW_PROGRESS_DIALOG");
            Request.executeMeRequestAsync(session, new FacebookShareUserCallback(this, session));
        } else if (session.isClosed() && SessionState.CLOSED_LOGIN_FAILED == state) {
            tracker.stopTracking();
            if (showErrorDialog) {
                session.closeAndClearTokenInformation();
                PlatformFacebook.forwardResult16(platform, 65537, new ShareResult(-1006, PlatformFacebook.hostActivity1(platform).getString(CommonStringIds.login_fail)), new Object[0]);
            } else {
                PlatformFacebook.forwardLoginResult(platform, shareParams, permissions);
            }
        }
    }
}
