// Stand-in for the WeChat SDK's API factory (WXAPIFactory.createWXAPI). The WeChat app is never
// installed here: the handle reports API level 0 and sends nothing.
package unnamed;

import android.content.Context;

public class WeixinApiFactory {

    public static WeixinApi createApi(Context context, String appId, boolean checkSignature) {
        return new WeixinApi() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendRequest(SendMessageRequest request) {
                return false;
            }

            @Override
            public boolean sendRequest(SendAuthRequest request) {
                return false;
            }

            @Override
            public boolean sendResponse(ShareMediaRequest response) {
                return false;
            }

            @Override
            public int getApiLevel() {
                return 0;
            }
        };
    }
}
