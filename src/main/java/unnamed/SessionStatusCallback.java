/*
 * Session status callback that keeps a reference to the platform, but its call method is empty, so
 * every session state change and exception passed in is ignored.
 */
package unnamed;

import com.facebook.Session;
import com.facebook.SessionState;
import com.renvozo.libmtsns.Facebook.PlatformFacebookSSOShare;

public class SessionStatusCallback implements Session.StatusCallback {
    final PlatformFacebookSSOShare platform;

    public SessionStatusCallback(PlatformFacebookSSOShare platform) {
        this.platform = platform;
    }


    @Override
    public void call(Session _Session, SessionState _SessionState, Exception _Exception) {

    }
}
