// Stand-in for the Weibo SDK's share API object (IWeiboShareAPI) and the Weibo app behind it, as when the app is
// installed: it is installed while the package manager knows the Weibo package, then reports a supported API
// version and takes a share as sent, keeping the last one it was handed. It posts nothing to Weibo.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class WeiboSdkInfo {

    /** The last share request Weibo was handed. */
    public static WeiboSendMessageRequest lastShare;

    private final Context context;

    WeiboSdkInfo(Context context) {
        this.context = context;
    }

    public boolean registerApp() {
        return isWeiboAppInstalled();
    }

    public boolean isWeiboAppInstalled() {
        return PackageUtils.checkInstall(context, "com.sina.weibo") == 1;
    }

    public int getWeiboAppSupportedVersion() {
        return isWeiboAppInstalled() ? 10351 : 0;
    }

    public boolean sendRequest(Activity activity, WeiboSendMessageRequest request) {
        if (!isWeiboAppInstalled()) {
            return false;
        }
        lastShare = request;
        return true;
    }
}
