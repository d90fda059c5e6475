/*
 * Finishes the Facebook request dialog by forwarding exactly one result for each outcome, under
 * the content's type code (for example 6003 for RequestShareContent).
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;

public class FacebookRequestListener implements WebDialog.OnCompleteListener {

    final PlatformFacebook platform;
    final RequestShareContent content;

    public FacebookRequestListener(PlatformFacebook platform, RequestShareContent content) {
        this.platform = platform;
        this.content = content;
    }

    @Override
    public void onComplete(Bundle values,
                           FacebookException error) {
        // No result is forwarded if the platform no longer has an active session.
        if (!PlatformFacebook.hasActiveSession3(platform))
            return;
        if (error != null) {
            // A cancelled dialog reports -1008 with the request-canceled text; any other error
            // reports -1005 with the network-error text.
            if (error instanceof FacebookOperationCanceledException) {
                PlatformFacebook.forwardResult5(platform, content.getType(), new ShareResult(-1008, PlatformFacebook.hostActivity20(platform).getString(CommonStringIds.com_facebook_request_canceled)), new Object[0]);
            } else {
                PlatformFacebook.forwardResult6(platform, content.getType(), new ShareResult(-1005, PlatformFacebook.hostActivity21(platform).getString(CommonStringIds.com_facebook_network_error)), new Object[0]);
            }
        } else {
            // With no error, a non-null request id means the request was sent (result 0); a
            // missing id is reported as cancelled with -1008.
            final String requestId = values.getString("request");
            if (requestId != null) {
                PlatformFacebook.forwardResult7(platform, content.getType(), new ShareResult(0, PlatformFacebook.hostActivity22(platform).getString(CommonStringIds.com_facebook_request_sended)), new Object[0]);
            } else {
                PlatformFacebook.forwardResult8(platform, content.getType(), new ShareResult(-1008, PlatformFacebook.hostActivity23(platform).getString(CommonStringIds.com_facebook_request_canceled)), new Object[0]);
            }
        }

    }

}
