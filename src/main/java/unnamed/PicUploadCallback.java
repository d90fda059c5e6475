/*
 * Handles one picture upload for a multi-picture Sina post. onResponse appends each returned
 * pic_id to the list given to the constructor, so the caller's list grows in place; onStart joins
 * the ids collected so far and hands them with content and task to uploadTextWithPicId. onProgress
 * scales each percentage by done over total, and every callback checks its own platform gate
 * first.
 */
package unnamed;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PicUploadCallback extends RequestListener {
	final PlatformSinaWeibo weibo;
	final ArrayList pictureIds;
	final String content;
	final ShareTask task;
	final int done;
	final int total;

	public PicUploadCallback(PlatformSinaWeibo weibo, ArrayList pictureIds,
			String content, ShareTask task, int done, int total) {
		this.weibo= weibo;
		this.pictureIds = pictureIds;
		this.content = content;
		this.task = task;
		this.done = done;
		this.total = total;
	}

	@Override
	public void onStart() {
		// 用已上传图片的 ID（逗号分隔）发布微博
		if (!PlatformSinaWeibo.isUploadActive(weibo)) {
			return;
		}

		// picId stays null for an empty list; null entries are skipped, so ["a", null, "b"] gives
		// "a,b" and a list of only nulls gives "".
		String picId = null;
		if (pictureIds.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (Object obj:pictureIds) {
				String id = (String)obj;
				if (id != null) {
					sb.append(id).append(",");
				}
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length()-1);
			}
			picId = sb.toString();
		}

		PlatformSinaWeibo.uploadTextWithPicId(weibo, picId, content, task);
	}

	@Override
	public boolean onResponse(String url, long received, String response) {
		if (!PlatformSinaWeibo.isUploadResponseActive(weibo)) {
			return false;
		}

		// Starts at -1006 so a null or unparsable reply is reported as an error.
		int res = -1006;
		if (response != null) {
			JSONObject obj = null;
			try {
				obj = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (obj != null) {
				if (obj.has("pic_id")) {
					res = 0;
					pictureIds.add(obj.optString("pic_id"));
				} else {
					res = obj.optInt("error_code", -1006);
				}
			}
		}

		if (res != 0) {
			PlatformSinaWeibo.notifyUploadError(weibo, task.getType(),
					weibo.getSinaError(res), task.listener, new Object[0]);
			return false;
		}

		return true;
	}

	@Override
	public void onFailure(String url, long received, int error,
			Exception ex) {
		if (PlatformSinaWeibo.isUploadFailActive(weibo)) {
			PlatformSinaWeibo.notifyUploadFailure(weibo, task.getType(),
					ShareResult.fromCode(PlatformSinaWeibo.getUploadFailMsg(weibo),
							-1005),
					task.listener, new Object[0]);
		}
	}

	@Override
	public void onProgress(String url, long received, int progress) {
		if (PlatformSinaWeibo.isUploadProgressActive(weibo)) {
			// Example: progress 50 with done 1 of total 4 gives (int)(50 * 0.25) = 12; the float
			// cast keeps 1 / 4 from being integer division, which would give 0.
			int percent = (int)(progress * ((float) done / total));
			PlatformSinaWeibo.notifyUploadProgress(weibo, task.getType(),
					percent, task.listener);
		}
	}

}
