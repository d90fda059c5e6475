/*
 * Reports the outcome of a share post to task.listener: an id in the reply means success, anything
 * else with an int error_code becomes the Sina error. Failures report -1005 through notifyFailure,
 * and progress is forwarded only at 100 or more.
 */
package unnamed;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareCallback extends RequestListener {
	final PlatformSinaWeibo weibo;
	final ShareTask task;

	public ShareCallback(PlatformSinaWeibo weibo, ShareTask task) {
		this.weibo = weibo;
		this.task = task;
	}

	@Override
	public boolean onResponse(String url, long totleBytes, String response) {
		// 只有 status 不为空时再取 id，否则可能出现异常信息未捕捉
		if (!PlatformSinaWeibo.isShareActive(weibo) || response == null) {
			return false;
		}

		try {
			JSONObject res = new JSONObject(response);
			if (!res.has("id")) {
				PlatformSinaWeibo.notifyShareError(weibo, task.getType(),
						weibo.getSinaError(res.getInt("error_code")), task.listener, new Object[0]);
				return false;
			} else {
				PlatformSinaWeibo.notifyShareResult(weibo, task.getType(),
						ShareResult.fromCode(PlatformSinaWeibo.getShareSuccessMsg(weibo), 0),
						task.listener, new Object[0]);
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onFailure(String url, long totleBytes, int error,
			Exception ex) {
		if (PlatformSinaWeibo.isShareFailActive(weibo)) {
			PlatformSinaWeibo.notifyFailure(weibo, task.getType(),
					ShareResult.fromCode(PlatformSinaWeibo.getShareFailMsg(weibo), -1005),
					task.listener, new Object[0]);
		}
	}

	@Override
	public void onProgress(String url, long totleBytes, int progress) {
		// Intermediate percentages are dropped; the listener hears progress only once it reaches
		// 100.
		if (PlatformSinaWeibo.isShareProgressActive(weibo) && progress >= 100) {
			PlatformSinaWeibo.notifyProgress(weibo, task.getType(), progress, task.listener);
		}
	}

}
