/*
 * Handles the reply to a VIP-info request. On a "ret" of 0 it stores three VIP values through
 * TencentPrefs.saveVipInfo and reports success; otherwise it reports the code mapped by
 * getSinaError. The request may be null, in which case the values are still stored but no listener
 * is called.
 */
package unnamed;

import com.renvozo.libmtsns.Tencent.PlatformTencent;

import org.json.JSONException;
import org.json.JSONObject;

public class VipInfoCallback extends RequestListener {
    final PlatformTencent platform;
    final VipInfoRequest request;

    public VipInfoCallback(PlatformTencent platformTencent, VipInfoRequest vipInfoRequest) {
        this.platform = platformTencent;
        this.request = vipInfoRequest;
    }

    @Override
    public boolean onResponse(String response, long tag, String temp) {
        boolean consumed = false;
        if (PlatformTencent.isLoggedIn11(this.platform)) {
            JSONObject json = null;
            // Stays -1006 if temp is null, unparseable or lacks "ret", which routes to the error
            // branch.
            int resultCode = -1006;
            if (temp != null) {
                try {
                    json = new JSONObject(temp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    resultCode = json.optInt("ret", -1006);
                }
            }
            if (resultCode == 0) {
                // json is non-null here, because resultCode only becomes 0 when it is read from
                // json. Any value above 0 counts as true, so a flag of 2 is stored as true.
                // consumed becomes true whatever saveVipInfo returns.
                TencentPrefs.saveVipInfo(PlatformTencent.getActivity16(this.platform), json.optInt("is_qq_vip") > 0, json.optInt("qq_vip_level"), json.optInt("is_qq_year_vip") > 0);
                if (this.request != null) {
                    PlatformTencent.forwardRequest12(this.platform, this.request.getType(), ShareResult.fromCode(PlatformTencent.getActivity17(this.platform), 0), this.request.listener, new Object[0]);
                }
                consumed = true;
            } else if (this.request != null) {
                PlatformTencent.forwardRequest13(this.platform, this.request.getType(), this.platform.getSinaError(resultCode), this.request.listener, new Object[0]);
            }
        }
        return consumed;
    }

    @Override
    public void onFailure(String response, long tag, int errorCode, Exception e) {
        // With a null request, a transport failure is silent.
        if (this.request != null) {
            PlatformTencent.forwardRequest14(this.platform, this.request.getType(), ShareResult.fromCode(PlatformTencent.getActivity18(this.platform), -1005), this.request.listener, new Object[0]);
        }
    }
}
