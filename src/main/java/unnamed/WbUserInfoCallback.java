/*
 * Handles the reply to a Wb user-info request. When "ret" is 0 it parses the body with
 * TencentPrefs.parseWbUserInfo, caches it with saveWbUserInfo and reports success with the parsed
 * WbUserInfo as the only extra argument. Other codes go through getSinaError, and a transport
 * failure always reports -1005.
 */
package unnamed;

import com.renvozo.libmtsns.Tencent.PlatformTencent;

import org.json.JSONException;
import org.json.JSONObject;

public class WbUserInfoCallback extends RequestListener {
    final PlatformTencent platform;
    final WbUserInfoRequest request;

    public WbUserInfoCallback(PlatformTencent platformTencent, WbUserInfoRequest wbUserInfoRequest) {
        this.platform = platformTencent;
        this.request = wbUserInfoRequest;
    }

    @Override
    public boolean onResponse(String response, long tag, String temp) {
        boolean consumed = false;
        // If this check fails, no listener is called and the method returns false.
        if (PlatformTencent.isLoggedIn12(this.platform)) {
            JSONObject json = null;
            // Kept at -1006 when temp is null, is not JSON, or has no "ret" field.
            int resultCode = -1006;
            if (temp != null) {
                try {
                    json = new JSONObject(temp);
                } catch (JSONException e) {
                    e.printStackTrace();
                    json = null;
                }
                if (json != null) {
                    resultCode = json.optInt("ret", -1006);
                }
            }
            if (resultCode == 0) {
                WbUserInfo info = TencentPrefs.parseWbUserInfo(temp);
                // parseWbUserInfo returns null if any field under "data" is missing or mistyped,
                // so a partial profile is reported as -1006 and not cached. The same code is used
                // if the write fails.
                if (info == null || !TencentPrefs.saveWbUserInfo(PlatformTencent.getActivity19(this.platform), temp)) {
                    PlatformTencent.forwardRequest16(this.platform, this.request.getType(), ShareResult.fromCode(PlatformTencent.getActivity21(this.platform), -1006), this.request.listener, new Object[0]);
                } else {
                    PlatformTencent.forwardRequest15(this.platform, this.request.getType(), ShareResult.fromCode(PlatformTencent.getActivity20(this.platform), 0), this.request.listener, new Object[]{info});
                    consumed = true;
                }
            } else {
                PlatformTencent.forwardRequest17(this.platform, this.request.getType(), this.platform.getSinaError(resultCode), this.request.listener, new Object[0]);
            }
        }
        return consumed;
    }

    @Override
    public void onFailure(String response, long tag, int errorCode, Exception e) {
        PlatformTencent.forwardRequest18(this.platform, this.request.getType(), ShareResult.fromCode(PlatformTencent.getActivity1(this.platform), -1005), this.request.listener, new Object[0]);
    }
}
