/*
 * Finishes the Facebook feed dialog for a link share and forwards one result under the content's
 * type code.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;

public class FacebookShareListener implements WebDialog.OnCompleteListener {

    final PlatformFacebook platform;
    final LinkShareContent content;

    public FacebookShareListener(PlatformFacebook platform, LinkShareContent content) {
        this.platform = platform;
        this.content = content;
    }

    @Override
    public void onComplete(Bundle url, FacebookException streamError) {
        // Nothing is forwarded once the platform has no active session.
        if (!PlatformFacebook.hasActiveSession2(platform))
            return;
        if (streamError == null) {//成功
            // A returned post_id means the story was posted (result 0); a missing post_id is
            // treated as a cancel and reported as -1008.
            final String postId = url.getString("post_id");
            if (postId != null) {
                PlatformFacebook.forwardResult1(platform, content.getType(), new ShareResult(0, PlatformFacebook.hostActivity16(platform).getString(CommonStringIds.share_success)), new Object[0]);
                Logger.debug("Posted story, id: " + postId);
            } else {
                PlatformFacebook.forwardResult2(platform, content.getType(), ShareResult.fromCode(PlatformFacebook.hostActivity17(platform), -1008), new Object[0]);
                Logger.debug("Publish cancelled");
            }
        } else if (streamError instanceof FacebookOperationCanceledException) {
            // A cancelled dialog also reports -1008; any other error, below, reports -1006 with
            // the share_error_connect text.
            PlatformFacebook.forwardResult3(platform, content.getType(), ShareResult.fromCode(PlatformFacebook.hostActivity18(platform), -1008), new Object[0]);
            Logger.debug("Publish cancelled");
        } else {
            PlatformFacebook.forwardResult4(platform, content.getType(),
                    new ShareResult(-1006, PlatformFacebook.hostActivity19(platform).getString(CommonStringIds.share_error_connect)), new Object[0]);
        }
    }
}
