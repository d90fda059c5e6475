/*
 * Handles a user-info reply. When it has screen_name, the text is parsed and saved, the stored
 * user name is filled from screen_name if empty, and the parsed info goes to task.listener;
 * without screen_name the Sina error for error_code is sent. Empty or unparsable text, or a parse
 * or save that fails, ends in a -1006 bad-response notice.
 */
package unnamed;

import android.text.TextUtils;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoCallback2 extends RequestListener {

	final PlatformSinaWeibo weibo;
	final UserInfoTask task;

	public UserInfoCallback2(PlatformSinaWeibo weibo, UserInfoTask task) {
		this.weibo = weibo;
		this.task = task;
	}

	@Override
	public boolean onResponse(String url, long totleBytes, String response) {
		if (!PlatformSinaWeibo.isUserInfoActive(weibo)) {
			return false;
		}

		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject res = new JSONObject(response);

				if (res.has("screen_name")) {
					SinaUserInfo userInfo = WeiboPrefs.parseUserInfo(response);

					// The && stops at a null userInfo, so nothing is saved then; a false from
					// saveUserInfo also leads to the bad-response notice.
					if (userInfo != null &&
							WeiboPrefs.saveUserInfo(PlatformSinaWeibo.getUserInfoContext(weibo), response)) {
						// 本地没有保存用户名时，用返回的昵称补上
						String value = WeiboPrefs.getUserName(PlatformSinaWeibo.getUserNameContext(weibo));
						if (TextUtils.isEmpty(value)) {
							WeiboPrefs.saveUserName(PlatformSinaWeibo.getUserNameSaveContext(weibo), userInfo.screenName);
						}

						PlatformSinaWeibo.notifyUserInfoResult(weibo, task.getType(),
								ShareResult.fromCode(PlatformSinaWeibo.getUserInfoSuccessMsg(weibo), 0),
								task.listener, new Object[]{userInfo});
						return true;
					}
				} else {
					// optInt gives 0 when error_code is missing, which getSinaError then receives.
					PlatformSinaWeibo.notifyUserInfoError(weibo, task.getType(),
							weibo.getSinaError(res.optInt("error_code")), task.listener, new Object[0]);
					return false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		PlatformSinaWeibo.notifyUserInfoBadResponse(weibo, task.getType(),
				ShareResult.fromCode(PlatformSinaWeibo.getUserInfoBadMsg(weibo), -1006),
				task.listener, new Object[0]);
		return false;
	}

	@Override
	public void onFailure(String url, long totleBytes, int error,
			Exception ex) {
		if (PlatformSinaWeibo.isUserInfoFailActive(weibo)) {
			PlatformSinaWeibo.notifyUserInfoFailure(weibo, task.getType(),
					ShareResult.fromCode(PlatformSinaWeibo.getUserInfoFailMsg(weibo), -1005),
					task.listener, new Object[0]);
		}
	}

}
