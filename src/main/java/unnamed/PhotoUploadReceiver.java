/*
 * Listens, as a FacebookBroadcastReceiver, for the result of a photo upload app call and relays it
 * to PlatformFacebookSSOShare as a ShareResult with the platform's request code. Success forwards
 * a code-0 result built from the host activity. Failure forwards -1011 with a message read through
 * the host activity's getString. Each branch forwards only when its hasActiveSession helper
 * reports true.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookBroadcastReceiver;
import com.renvozo.libmtsns.Facebook.PlatformFacebookSSOShare;

public class PhotoUploadReceiver extends FacebookBroadcastReceiver {
    final PlatformFacebookSSOShare platform;

    public PhotoUploadReceiver(PlatformFacebookSSOShare platform) {
        this.platform = platform;
    }

    @Override
    protected void onSuccessfulAppCall(String _AppCallId, String _Action, Bundle _Bundle) {
        Logger.debug("Facebook: " + String.format("Photo uploaded by call " + _AppCallId + " succeeded."));
        if (PlatformFacebookSSOShare.hasActiveSession(platform)) {
            PlatformFacebookSSOShare.forwardResult1(platform, PlatformFacebookSSOShare.getRequestCode(platform),
                    ShareResult.fromCode(PlatformFacebookSSOShare.hostActivity1(platform), 0), new Object[0]);
        }
    }

    @Override
    protected void onFailedAppCall(String _AppCallId, String _Action, Bundle _Bundle) {
        // The error type is read only for the log line and never passed into the ShareResult, so
        // every failure type reports the same message.
        String errorType = _Bundle.getString("com.facebook.platform.status.ERROR_TYPE");
        Logger.debug("Facebook: " + String.format("Photo uploaded by call " + _AppCallId + " failed.") + " errorType:" + errorType);
        if (PlatformFacebookSSOShare.hasActiveSession2(platform)) {
            PlatformFacebookSSOShare.forwardResult2(platform, PlatformFacebookSSOShare.getRequestCode(platform),
                    new ShareResult(-1011, PlatformFacebookSSOShare.hostActivity2(platform).getString(2130968614)),
                    new Object[0]);
        }
    }
}
