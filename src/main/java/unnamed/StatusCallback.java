/*
 * Checks the reply to a status lookup: an id means success with TRUE, error_code together with
 * error gives the Sina error with FALSE, and anything else, including empty or unparsable text,
 * gives a -1006 bad-response notice with FALSE. onFailure logs the error and reports -1005.
 */
package unnamed;

import android.text.TextUtils;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusCallback extends RequestListener {

	final PlatformSinaWeibo weibo;
	final StatusTask task;

	public StatusCallback(PlatformSinaWeibo weibo, StatusTask task) {
		this.weibo = weibo;
		this.task = task;
	}

	@Override
	public boolean onResponse(String url, long totleBytes, String response) {
		// 只有 status 不为空时再取 id，否则可能出现异常信息未捕捉
		Logger.debug(" taskCallback: " + response);
		// The reply is logged above before this gate, so it is logged even when ignored.
		if (!PlatformSinaWeibo.isStatusActive(weibo)) {
			return false;
		}

		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject res = new JSONObject(response);
				if (res.has("id")) {
					PlatformSinaWeibo.notifyStatusResult(weibo, task.getType(),
							ShareResult
									.fromCode(PlatformSinaWeibo.getStatusSuccessMsg(weibo),
											0),
							task.listener, new Object[]{Boolean.TRUE});
					return true;
				}

				// Both keys are required; a reply with only error_code gets the -1006 bad-response
				// notice, not the Sina error.
				if (res.has("error_code") && res.has("error")) {
					PlatformSinaWeibo.notifyStatusError(weibo, task.getType(),
							weibo.getSinaError(res.optInt("error_code")),
							task.listener, new Object[]{Boolean.FALSE});
					return false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		PlatformSinaWeibo.notifyStatusBadResponse(weibo, task.getType(),
				ShareResult.fromCode(PlatformSinaWeibo.getStatusBadMsg(weibo), -1006),
				task.listener, new Object[]{Boolean.FALSE});
		return false;
	}

	@Override
	public void onFailure(String url, long totleBytes, int error,
			Exception ex) {
		if (PlatformSinaWeibo.isStatusFailActive(weibo)) {
			// Logging happens only while the failure gate is on.
			Logger.debug("onError:" + error + " e:" + ex);
			PlatformSinaWeibo.notifyStatusFailure(weibo, task.getType(),
					ShareResult.fromCode(PlatformSinaWeibo.getStatusFailMsg(weibo),
							-1005), task.listener, new Object[0]);
		}
	}

}
