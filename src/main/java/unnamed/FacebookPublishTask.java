/*
 * Runnable that, when run, calls loginWithButton on the stored platform with the stored listener,
 * the stored permissions and the flag true, so the login call can be posted or run on another
 * thread.
 */
package unnamed;

import com.renvozo.libmtsns.Facebook.PlatformFacebook;

import java.util.List;

public class FacebookPublishTask implements Runnable {

    final PlatformFacebook platform;
    final LoginListener shareParams;
    final List permissions;

    public FacebookPublishTask(PlatformFacebook platform, LoginListener shareParams, List permissions) {
        this.platform = platform;
        this.shareParams = shareParams;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        platform.loginWithButton(shareParams, permissions, true);
    }
}
