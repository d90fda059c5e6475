/*
 * Completes a QQ login. When the platform check passes, it saves the returned access token, expiry
 * and openid through TencentPrefs, reports success under action code 65537 and then notifies the
 * optional LoginListener. Errors and cancellations are reported under the same 65537 code.
 */
package unnamed;

import com.renvozo.libmtsns.Tencent.PlatformTencent;

import org.json.JSONObject;

public class TencentLoginListener extends BaseResponseListener {
    final PlatformTencent platform;
    final LoginListener listener;

    public TencentLoginListener(PlatformTencent platform, LoginListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    @Override
    public void handleJson(JSONObject response) {
        if(PlatformTencent.isLoggedIn3(platform)) {
            if (null != response) {
                // optString and optLong return an empty string and 0 for missing keys, so a
                // partial response is saved with those defaults and raises no error.
                String accessToken = response.optString("access_token");
                long expiresIn = response.optLong("expires_in");
                String openId = response.optString("openid");
                TencentPrefs.saveAccessToken(PlatformTencent.getActivity6(platform), accessToken, expiresIn, openId, true);
            }
            // Success is reported even when response is null; in that case no token has been
            // saved.
            PlatformTencent.forwardError(platform, 65537, new ShareResult(0, PlatformTencent.getActivity7(platform).getString(ResourceIds.login_success)), new Object[0]);
            if (null != listener) {
                listener.onLoginSuccess();
            }
        }
    }

    @Override
    public void onError(ErrorInfo info) {
        // info is dereferenced without a null check, so a null ErrorInfo throws a
        // NullPointerException here, before anything is forwarded.
        System.out.println(info.code + "-------");
        PlatformTencent.forwardError2(platform, 65537, new ShareResult(info.code, info.message), new Object[0]);
    }

    @Override
    public void onCancel() {
        PlatformTencent.sendCode(platform, 65537);
    }
}
