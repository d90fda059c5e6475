/*
 * Handles the HTTP reply to a user-info request. It reads "ret" from the JSON body. On 0 it parses
 * and saves the user info, optionally triggers a VIP refresh, saves the nickname and reports
 * success with the parsed QqUserInfo. Other outcomes report -1006 or a mapped error. A transport
 * failure reports -1005.
 */
package unnamed;

import com.renvozo.libmtsns.Tencent.PlatformTencent;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentTokenListener extends RequestListener {

    final PlatformTencent platform;
    final FriendListRequest params;

    public TencentTokenListener(PlatformTencent platform, FriendListRequest params) {
        this.platform = platform;
        this.params = params;
    }

    @Override
    public boolean onResponse(String url, long bytesPerSecond, String response) {
        // Returning false without forwarding means that, once the platform check fails, the
        // listener gets no result.
        if (!PlatformTencent.isLoggedIn10(platform)) {
            return false;
        }
        // -1006 remains the code when the body is null, is not valid JSON, or has no "ret". For
        // example, the body {"ret":5} gives ret 5 and ends at the getSinaError(5) report below.
        int ret = -1006;
        if (response != null) {
            JSONObject object = null;

            try {
                object = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object != null) {
                ret = object.optInt("ret", ret);
            }
            if (ret == 0) {
                QqUserInfo userInfo = TencentPrefs.parseUserInfo(response);
                // Because && short-circuits, saveUserInfo runs only after parsing succeeded, and a
                // failed commit is treated the same as a failed parse.
                if (userInfo != null && (TencentPrefs.saveUserInfo(PlatformTencent.getActivity11(platform), response))) {
                    // The VIP request goes out before the success report, and only when the
                    // request asked for a forced refresh.
                    if (params.forceRefresh) {
                        PlatformTencent.forwardVipRequest(platform, null);
                    }
                    TencentPrefs.saveUserName(PlatformTencent.getActivity12(platform), userInfo.nickname);
                    PlatformTencent.forwardRequest8(platform, params.getType(), ShareResult.fromCode(PlatformTencent.getActivity13(platform), 0), params.listener, new Object[]{userInfo});
                    return true;
                } else {
                    PlatformTencent.forwardRequest9(platform, params.getType(), ShareResult.fromCode(PlatformTencent.getActivity14(platform), -1006), params.listener, new Object[0]);
                    return false;
                }
            }
        }
        // Reached when the body is null or ret is non-zero; the code is mapped through
        // getSinaError.
        PlatformTencent.forwardRequest10(platform, params.getType(), platform.getSinaError(ret), params.listener, new Object[0]);
        return false;
    }


    @Override
    public void onFailure(String url, long bytesPerSecond, int progress, Exception e) {
        // Unlike onResponse, this path does not check the platform state before reporting -1005.
        PlatformTencent.forwardRequest11(platform, params.getType(), ShareResult.fromCode(PlatformTencent.getActivity15(platform), -1005), params.listener, new Object[0]);
    }
}
