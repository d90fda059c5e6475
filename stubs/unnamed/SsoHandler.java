// Stand-in for the Weibo SDK's sign-in handler (SsoHandler) and the Weibo app's sign-in, as when the app is
// installed and the user consents: authorize answers with an access token of its own making, the same on this
// device until the app's data is cleared. Without the Weibo app no authorization page is shown here: authorize
// reports that it cannot sign in.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class SsoHandler {
    private final Activity activity;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    public void authorize(WeiboAuthListener listener) {
        if (!WeiboApiFactory.create(activity, null).isWeiboAppInstalled()) {
            listener.onWeiboException(new WeiboException("Weibo is not installed"));
            return;
        }
        SharedPreferences account = activity.getSharedPreferences("weibo_app_account", Activity.MODE_PRIVATE);
        if (!account.contains("uid")) {
            account.edit().putString("access_token", UUID.randomUUID().toString())
                    .putString("uid", String.valueOf(System.nanoTime() % 1000000000L)).commit();
        }
        Bundle values = new Bundle();
        values.putString("access_token", account.getString("access_token", null));
        values.putString("expires_in", "86400");
        values.putString("uid", account.getString("uid", null));
        listener.onComplete(values);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
