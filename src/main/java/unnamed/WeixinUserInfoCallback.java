/*
 * Handles the user-info reply. While the platform is valid, it dismisses a showing progress dialog
 * on the UI thread. It then reports an errcode reply as an error, or parses, stores and reports
 * the user info as success. Every result goes through PlatformWeixin.notifyResult under the
 * request's own type and listener; unusable replies give -1006 and transport failures -1005.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;

import com.renvozo.libmtsns.Weixin.PlatformWeixin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre> 
 * 获取用户信息回调类
 * </pre>
 */
public class WeixinUserInfoCallback extends RequestListener{
	final Dialog dialog;
	final WeixinAppRequest config;
	final PlatformWeixin weixin;
	
	public WeixinUserInfoCallback(PlatformWeixin weixin,Dialog dialog, WeixinAppRequest request) {
		this.weixin = weixin;
		this.dialog = dialog;
		this.config = request;
	}

	@Override
	public boolean onResponse(String _url, long _id, String _response) {
		if (PlatformWeixin.isContextValid(weixin)) {
			if (dialog != null && dialog.isShowing()) {
				// isShowing is checked here, but the dismiss itself runs later on the UI thread.
				PlatformWeixin.getActivity(weixin).runOnUiThread(new DismissDialogTask(this));
			}
			if (!TextUtils.isEmpty(_response)) {
				try {
					JSONObject json = new JSONObject(_response);
					if (json.has("errcode")) {
						final int errcode = json.getInt("errcode");
						PlatformWeixin.notifyResult(weixin, config.getType(), weixin.getSinaError(errcode),
								config.listener, new Object[0]);
						return false;
					} else {
						WeixinUserInfo info = WeixinPrefs.parseUserInfo(_response);
						// Success needs both a parse and a committed save; if either fails,
						// control falls through to the -1006 report.
						if (info != null && WeixinPrefs.saveUserInfo(
								PlatformWeixin.getActivity(weixin), _response)) {
							PlatformWeixin.notifyResult(weixin, config.getType(), ShareResult.fromCode(
									PlatformWeixin.getActivity(weixin), 0),
									config.listener, new Object[] { info });
							return true;
						}
					}
				} catch (JSONException jse) {
					jse.printStackTrace();
				}
			}
			PlatformWeixin.notifyResult(weixin, config.getType(),
					ShareResult.fromCode(PlatformWeixin.getActivity(weixin), -1006),
					config.listener, new Object[0]);
		}
		return false;
	}

	@Override
	public void onFailure(String _url, long _id, int _errorCode, Exception _e) {
		// Unlike onResponse, this reports without checking isContextValid.
		PlatformWeixin.notifyResult(weixin, config.getType(), ShareResult.fromCode(
				PlatformWeixin.getActivity(weixin), -1005),
				config.listener, new Object[0]);
	}
	
}
