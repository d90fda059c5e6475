// Stand-in for the WeChat SDK's API factory (WXAPIFactory.createWXAPI) and the WeChat app behind it, as when the
// app is installed and the user consents: the handle reports a supported API level while the package manager
// knows the WeChat package, answers a sign-in request with a new auth code that names the WeChat account kept on the
// device ("account.nonce", the same account until the app's data is cleared) and reports a share as sent, each
// through the broadcast that the app's WeChat platform listens for. It keeps the last share it was handed; it signs
// nobody in with WeChat's servers.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class WeixinApiFactory {

    /** The API level of the WeChat app that the stand-in plays. */
    private static final int SUPPORTED_API_LEVEL = 0x21020001;

    /** The last share request WeChat was handed. */
    public static SendMessageRequest lastShare;

    public static WeixinApi createApi(final Context context, String appId, boolean checkSignature) {
        return new WeixinApi() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendRequest(SendMessageRequest request) {
                lastShare = request;
                answer(new Intent().putExtra("transation", request.transaction));
                return true;
            }

            @Override
            public boolean sendRequest(SendAuthRequest request) {
                SharedPreferences account = context.getSharedPreferences("weixin_app_account", Context.MODE_PRIVATE);
                if (!account.contains("openid")) {
                    account.edit().putString("openid", UUID.randomUUID().toString().replace("-", "")).commit();
                }
                answer(new Intent().putExtra("authCode", account.getString("openid", null) + "." + UUID.randomUUID()));
                return true;
            }

            @Override
            public boolean sendResponse(ShareMediaRequest response) {
                return true;
            }

            @Override
            public int getApiLevel() {
                return PackageUtils.checkInstall(context, "com.tencent.mm") == 1 ? SUPPORTED_API_LEVEL : 0;
            }

            private void answer(Intent intent) {
                context.sendBroadcast(intent.setAction("com.renvozo.libmtsns.Weixin.MessageFilter")
                        .putExtra("errCode", 0));
            }
        };
    }
}
