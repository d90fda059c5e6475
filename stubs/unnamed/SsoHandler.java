// Stand-in for the Weibo SDK's sign-in handler (SsoHandler). The Weibo app is never installed here
// and no authorization page is shown: authorize reports that it cannot sign in.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onWeiboException(new WeiboException("Weibo is not installed"));
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
