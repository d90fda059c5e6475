/*
 * Reads the reply to a follow check made through a PlatformSinaWeibo and reports one outcome to
 * task.listener: the followed_by flag, a Sina error from error_code, or a -1006 bad-response
 * notice. onFailure reports -1005 instead. Both callbacks first ask the platform whether this step
 * is active and report nothing when it is not.
 */
package unnamed;

import android.text.TextUtils;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowCheckCallback extends RequestListener {

	final PlatformSinaWeibo weibo;
	final FollowCheckTask task;

	public FollowCheckCallback(PlatformSinaWeibo weibo, FollowCheckTask task) {
		this.weibo = weibo;
		this.task = task;
	}

	@Override
	public boolean onResponse(String url, long totleBytes, String response) {
		if (!PlatformSinaWeibo.isFollowCheckActive(weibo)) {
			return false;
		}

		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject res = new JSONObject(response);
				if (res.has("source")) {
					JSONObject source = res.getJSONObject("source");
					// optBoolean yields false when followed_by is absent or not a boolean, so a
					// source without it is reported as success with false.
					Boolean followedBy = source.optBoolean("followed_by");
					if (followedBy != null) {
						PlatformSinaWeibo.notifyFollowCheckResult(weibo, task.getType(),
								ShareResult.fromCode(PlatformSinaWeibo.getFollowCheckSuccessMsg(weibo), 0),
								task.listener, new Object[]{followedBy});
						return followedBy;
					}
				}

				// Reached only when there is no "source". Once an error is reported, the
				// bad-response notice below is skipped.
				if (res.has("error_code")) {
					// If error_code is not an int, getInt throws and the catch drops through to
					// the bad-response notice.
					PlatformSinaWeibo.notifyFollowCheckError(weibo, task.getType(),
							weibo.getSinaError(res.getInt("error_code")), task.listener, new Object[0]);
					return false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		PlatformSinaWeibo.notifyFollowCheckBadResponse(weibo, task.getType(),
				ShareResult.fromCode(PlatformSinaWeibo.getFollowCheckBadMsg(weibo),
						-1006),
				task.listener, new Object[]{Boolean.FALSE});
		return false;
	}

	@Override
	public void onFailure(String url, long totleBytes, int error,
			Exception ex) {
		// The error number and exception are not passed on; the listener only sees -1005.
		if (PlatformSinaWeibo.isFollowCheckFailActive(weibo)) {
			PlatformSinaWeibo.notifyFollowCheckFailure(weibo, task.getType(),
					ShareResult.fromCode(PlatformSinaWeibo.getFollowCheckFailMsg(weibo),
							-1005),
					task.listener, new Object[0]);
		}
	}

}
