/*
 * Handles the reply to a logout request. A result of true clears the stored token and reports
 * success with a localized message, any other result reports the Sina error for error_code, and an
 * empty or unparsable reply reports -1006; onFailure reports -1003 with a localized failure text.
 */
package unnamed;

import android.text.TextUtils;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutCallback extends RequestListener {

	final PlatformSinaWeibo weibo;
	final LogoutTask task;

	public LogoutCallback(PlatformSinaWeibo weibo, LogoutTask task) {
		this.weibo = weibo;
		this.task = task;
	}

	@Override
	public boolean onResponse(String url, long totleBytes, String response) {
		// Logged before the gate check, so replies are logged even when nothing is reported.
		Logger.debug("taskCallback:" + response);
		if (!PlatformSinaWeibo.isLogoutActive(weibo)) {
			return false;
		}

		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject res = new JSONObject(response);
				String value = res.optString("result");
				Logger.debug("value " + value);

				// The match ignores case; a missing result reads as "" from optString and takes
				// the error branch.
				if ("true".equalsIgnoreCase(value)) {
					// 清空所有的数据
					WeiboPrefs.clearToken(PlatformSinaWeibo.getPrefsContext(weibo));
					PlatformSinaWeibo.notifyLogoutResult(weibo, task.getType(),
							new ShareResult(0,
									PlatformSinaWeibo.getLogoutResources(weibo).getString(
											StringRes.weibosdk_demo_logout_success)),
							task.listener, new Object[0]);
					return true;
				} else {
					// optInt gives 0 when error_code is absent, so getSinaError then receives 0.
					int code = res.optInt("error_code");
					PlatformSinaWeibo.notifyLogoutError(weibo, task.getType(),
							weibo.getSinaError(code), task.listener, new Object[0]);
					return false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Reached only when the response is empty or cannot be parsed, so one failed
		// response produces one notification.
		PlatformSinaWeibo.notifyLogoutBadResponse(weibo, task.getType(),
					ShareResult.fromCode(PlatformSinaWeibo.getLogoutBadMsg(weibo),
							-1006),
					task.listener, new Object[0]);
		return false;
	}

	@Override
	public void onFailure(String url, long totleBytes, int error,
			Exception ex) {
		if (PlatformSinaWeibo.isLogoutFailActive(weibo)) {
			// Failure here builds its ShareResult from code -1003 and a resource string rather
			// than through fromCode.
			final String msg = PlatformSinaWeibo.getLogoutFailResources(weibo).getString(StringRes.weibosdk_demo_logout_failed);
			PlatformSinaWeibo.notifyLogoutFailure(weibo, task.getType(),
					new ShareResult(-1003, msg),
					task.listener, new Object[0]);
		}
	}

}
