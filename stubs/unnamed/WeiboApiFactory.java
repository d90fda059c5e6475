// Stand-in for the Weibo SDK's factory (WeiboShareSDK.createWeiboAPI), which builds the share API
// object for an app key.
package unnamed;

import android.content.Context;

public class WeiboApiFactory {

    public static WeiboSdkInfo create(Context context, String appKey) {
        return new WeiboSdkInfo(context);
    }
}
