// Stand-in for the Weibo SDK's share API object (IWeiboShareAPI). The Weibo app is never installed
// here: it reports not installed and no supported API version.
package unnamed;

import android.app.Activity;

public class WeiboSdkInfo {

    public boolean registerApp() {
        return false;
    }

    public boolean isWeiboAppInstalled() {
        return false;
    }

    public int getWeiboAppSupportedVersion() {
        return 0;
    }

    /**
     * Without the Weibo app nothing is sent.
     */
    public boolean sendRequest(Activity activity, WeiboSendMessageRequest request) {
        return false;
    }
}
