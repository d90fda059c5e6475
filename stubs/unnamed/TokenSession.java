// Stand-in for the QQ SDK's session object (Tencent), renamed in the app: it holds the access
// token, its expiry and the open id that TencentPrefs restores into it. It signs nobody in: a
// session that was never given a token is not valid. A share is handed to the QQ app, as when it
// is installed, and reported as sent; the stand-in keeps the last one.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

public class TokenSession {
    /** The parameters of the last share QQ was handed. */
    public static Bundle lastShare;

    private String accessToken;
    private long expiresAt;
    private String openId;

    public static TokenSession create(String appId, Context context) {
        return new TokenSession();
    }

    /**
     * expiresIn is the lifetime in seconds as text, counted from now.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && System.currentTimeMillis() < expiresAt;
    }

    public void logout(Context context) {
        accessToken = null;
        expiresAt = 0;
        openId = null;
    }

    public String getToken() {
        return accessToken;
    }

    /**
     * Would open the sign-in screen asking for the given scope. No screen is opened, so the
     * listener is never called.
     */
    public void login(Activity activity, String scope, ResponseListener listener) {
    }

    /** Hands QQ a link to share; QQ reports it sent. */
    public void shareLink(Activity activity, Bundle params, ResponseListener listener) {
        lastShare = params;
        listener.onResult(new JSONObject());
    }

    /** Hands QQ a link with images to share; QQ reports it sent. */
    public void shareWithImages(Activity activity, Bundle params, ResponseListener listener) {
        shareLink(activity, params, listener);
    }

    /**
     * No sign-in screen is ever opened, so there is no result to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
