/*
 * Receives the outcome of a native Facebook share dialog and turns it into a ShareResult, which it
 * forwards back through PlatformFacebookSSOShare tagged with that platform's current request code.
 * Both callbacks first return silently when their hasActiveSession helper reports false, and
 * nothing is forwarded then. The request code stored on the platform must already be set when a
 * callback fires, because it chooses which result, if any, is sent.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.FacebookDialog;
import com.renvozo.libmtsns.Facebook.PlatformFacebookSSOShare;

public class FacebookDialogCallback implements FacebookDialog.Callback {
    final PlatformFacebookSSOShare platform;

    public FacebookDialogCallback(PlatformFacebookSSOShare platform) {
        this.platform = platform;
    }

    @Override
    public void onComplete(FacebookDialog.PendingCall _PendingCall, Bundle _Bundle) {
        Logger.debug("Facebook dialogCallback onComplete Success! action --- " + PlatformFacebookSSOShare.getRequestCode(platform));

        if (!PlatformFacebookSSOShare.hasActiveSession4(platform)) {
            return;
        }

        // A null gesture and "cancel" both lead to a result built from code -1008. Any other
        // gesture is resolved by request code, and a request code other than 6010 or 6011 forwards
        // nothing at all.
        String completionGesture = FacebookDialog.getNativeDialogCompletionGesture(_Bundle);
        // 6011 is the link share type, 6010 the photo share type
        if (completionGesture == null || "cancel".equals(completionGesture)) {
            PlatformFacebookSSOShare.forwardResult4(platform, PlatformFacebookSSOShare.getRequestCode(platform),
                    ShareResult.fromCode(PlatformFacebookSSOShare.hostActivity3(platform), -1008), new Object[0]);
        } else if (PlatformFacebookSSOShare.getRequestCode(platform) == 6011) {
            PlatformFacebookSSOShare.forwardResult5(platform, PlatformFacebookSSOShare.getRequestCode(platform),
                    ShareResult.fromCode(PlatformFacebookSSOShare.hostActivity4(platform), 0), new Object[0]);
        } else if (PlatformFacebookSSOShare.getRequestCode(platform) == 6010) {
            PlatformFacebookSSOShare.forwardResult6(platform, PlatformFacebookSSOShare.getRequestCode(platform),
                    ShareResult.fromCode(PlatformFacebookSSOShare.hostActivity5(platform), -1012), new Object[0]);
        }
    }

    @Override
    public void onError(FacebookDialog.PendingCall _PendingCall, Exception _Error, Bundle _Bundle) {
        Logger.debug(String.format("Facebook dialogCallback Error: %s", _Error.toString()));
        if (!PlatformFacebookSSOShare.hasActiveSession3(platform)) {
            return;
        }

        // A cancellation exception goes to dispatchRequestCode with no ShareResult. Any other
        // error becomes a -1011 result whose message is the exception's toString().
        if (_Error instanceof FacebookOperationCanceledException) {
            PlatformFacebookSSOShare.dispatchRequestCode(platform, PlatformFacebookSSOShare.getRequestCode(platform));
        } else {
            PlatformFacebookSSOShare.forwardResult3(platform, PlatformFacebookSSOShare.getRequestCode(platform),
                    new ShareResult(-1011, _Error.toString()), new Object[0]);
        }

    }
}
