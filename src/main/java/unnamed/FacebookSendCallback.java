/*
 * Receives the reply to a photo send request and forwards its outcome under the content's type
 * code, passing the content's own listener along.
 */
package unnamed;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;

public class FacebookSendCallback implements Request.Callback {

    final PlatformFacebook platform;
    final PhotoShareContent content;

    public FacebookSendCallback(PlatformFacebook platform, PhotoShareContent content) {
        this.platform = platform;
        this.content = content;
    }

    @Override
    public void onCompleted(Response response) {
        Logger.debug("Facebook send finish!");
        // The platform's pending request is cleared before the session check, so it is reset even
        // when no result is forwarded.
        PlatformFacebook.setRequest(platform, (Request) null);
        if (PlatformFacebook.hasActiveSession4(platform))
        {
            FacebookRequestError error = response.getError();
            // No error means success: result 0 with the share_success text.
            if (error == null) {
                PlatformFacebook.forwardResultWithListener1(platform, content.getType(), new ShareResult(0, PlatformFacebook.hostActivity24(platform).getString(CommonStringIds.share_success)), content.listener, new Object[0]);
            } else {
                // Graph error 190 with subcode 458 maps to ShareResult.fromCode(-1002); every
                // other error forwards Facebook's own code and message.
                if (error.getErrorCode() == 190 && error.getSubErrorCode() == 458) {
                    PlatformFacebook.forwardResultWithListener2(platform, content.getType(), ShareResult.fromCode(PlatformFacebook.hostActivity25(platform), -1002), content.listener, new Object[0]);
                } else {
                    Logger.debug("Facebook send finish! requestError:" + error.getErrorCode() + " message:" + error.getErrorMessage());
                    PlatformFacebook.forwardResultWithListener3(platform, content.getType(), new ShareResult(error.getErrorCode(), error.getErrorMessage()), content.listener, new Object[0]);
                }
            }
        }

    }
}
