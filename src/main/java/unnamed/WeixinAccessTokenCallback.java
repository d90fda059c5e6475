/*
 * Handles the reply to the access-token request. While the Weixin platform is still valid, it
 * closes the dialog, stores the token and openid from a successful JSON reply, and reports the
 * outcome under request type 3005 through PlatformWeixin.notifyResult. Error replies are reported
 * with Weixin's own errcode and errmsg. Empty, unparsable or incomplete replies fall through to a
 * -1006 result, and transport failures report -1005.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;

import com.renvozo.libmtsns.Weixin.PlatformWeixin;

import org.json.JSONObject;

public class WeixinAccessTokenCallback extends RequestListener{

	final Dialog dialog;
	final PlatformWeixin weixin;

	public WeixinAccessTokenCallback(PlatformWeixin mtWeixin,
			Dialog dialogProgress) {
		weixin = mtWeixin;
        dialog=dialogProgress;
	}

	@Override
	public boolean onResponse(String _url, long _id, String _response) {
        Logger.debug("doRealAccesstokenByCode");
		// If the platform is no longer valid, nothing is dismissed or reported and false is
		// returned.
		if (PlatformWeixin.isContextValid(weixin)) {
			if (dialog != null) {
				dialog.dismiss();
			}
			if (!TextUtils.isEmpty(_response)) {
				try {
					JSONObject json = new JSONObject(_response);
					if (json.has("access_token")) {
						String access_token = json.getString("access_token");
						// expires_in and openid are read before anything is saved, so a reply
						// missing either one throws, saves nothing and ends as -1006. expires_in
						// itself is only logged, never stored.
						int expires_in = json.getInt("expires_in");
						String saveOpenId = json.getString("openid");
						WeixinPrefs.saveToken(PlatformWeixin.getActivity(weixin),
								access_token);
						WeixinPrefs.saveOpenId(PlatformWeixin.getActivity(weixin),
								saveOpenId);
						Logger.debug("doRealAccesstokenByCode: -expiresIn"+expires_in +" saveOpenId:"+saveOpenId);
						PlatformWeixin.notifyResult(weixin, 3005,
								ShareResult.fromCode(PlatformWeixin.getActivity(weixin),
										0),new Object[0]);
						return true;
					} else {
						// An error reply that lacks errcode or errmsg also throws and ends as
						// -1006 instead.
						int errcode = json.getInt("errcode");
						String errmsg = json.getString("errmsg");
                        Logger.debug("doRealAccesstokenByCode:"+errcode +" -expiresIn"+errmsg);
						PlatformWeixin.notifyResult(weixin,
								3005, 
								new ShareResult(errcode,errmsg),
								new Object[0]);
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
                    Logger.debug(e.getMessage());
				}
			}
			// Reached for an empty response or after any parse exception.
			PlatformWeixin.notifyResult(weixin,
					3005,
					ShareResult.fromCode(PlatformWeixin.getActivity(weixin),
							-1006), new Object[0]);
		}
		return false;
	}

	@Override
	public void onFailure(String _url, long _id, int _errorCode,
			Exception _e) {
		if (PlatformWeixin.isContextValid(weixin)) {
			PlatformWeixin.notifyResult(weixin,
					3005,
					ShareResult.fromCode(PlatformWeixin.getActivity(weixin),
							-1005), 
							new Object[0]);
		}
	}

}
