/*
 * Reports a repost result to task.listener: a reply with id is success, otherwise the Sina error
 * for error_code is reported. Network failure reports -1005, and progress is passed on only once
 * it reaches 100.
 */
package unnamed;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;

import org.json.JSONException;
import org.json.JSONObject;

public class RepostCallback extends RequestListener {

	final PlatformSinaWeibo weibo;
	final ShareTask task;

	public RepostCallback(PlatformSinaWeibo weibo, ShareTask task) {
		this.weibo = weibo;
		this.task = task;
	}

	@Override
	public boolean onResponse(String url, long totleBytes, String response) {
		// 只有 status 不为空时再取 id，否则可能出现异常信息未捕捉
		if (!PlatformSinaWeibo.isRepostActive(weibo) || response == null) {
			return false;
		}

		try {
			JSONObject res = new JSONObject(response);
			if (res.has("id")) {
				PlatformSinaWeibo.notifyRepostResult(weibo, task.getType(),
						ShareResult.fromCode(PlatformSinaWeibo.getRepostSuccessMsg(weibo), 0),
						task.listener, new Object[0]);
				return true;
			} else {
				PlatformSinaWeibo.notifyRepostError(weibo, task.getType(),
						weibo.getSinaError(res.getInt("error_code")), task.listener, new Object[0]);
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException; unlike the status and user-info callbacks, no
		// bad-response notice is sent.
		return false;
	}

	@Override
	public void onFailure(String url, long totleBytes, int error,
			Exception ex) {
		if (PlatformSinaWeibo.isRepostFailActive(weibo)) {
			PlatformSinaWeibo.notifyRepostFailure(weibo, task.getType(),
					ShareResult.fromCode(PlatformSinaWeibo.getRepostFailMsg(weibo),
							-1005),
					task.listener, new Object[0]);
		}
	}

	@Override
	public void onProgress(String url, long totleBytes, int progress) {
		if (PlatformSinaWeibo.isRepostProgressActive(weibo) && progress >= 100) {
			PlatformSinaWeibo.notifyRepostProgress(weibo, task.getType(),
					progress, task.listener);
		}
	}
}
