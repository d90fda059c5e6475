/*
 * Turns a JSON array reply into a list of nickname strings for task.listener, or reports a -1006
 * bad response or a -1005 failure; nothing is reported while the platform's gate for this step is
 * off.
 */
package unnamed;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListCallback extends RequestListener {

	final PlatformSinaWeibo weibo;
	final FriendListTask task;

	public FriendListCallback(PlatformSinaWeibo weibo, FriendListTask task) {
		this.weibo = weibo;
		this.task = task;
	}

	@Override
	public boolean onResponse(String url, long totleBytes, String response) {
		if (!PlatformSinaWeibo.isFriendListActive(weibo)) {
			return false;
		}

		ArrayList nicknames = new ArrayList();
		// A null response skips parsing, and an empty string makes JSONArray throw; both end in
		// the bad-response notice.
		if (response != null) {
			try {
				JSONArray array = new JSONArray(response);
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					// getString throws when an element lacks nickname, so the bad-response notice
					// carries only the names read so far: [{"nickname":"a"},{}] sends a list
					// holding just a.
					nicknames.add(object.getString("nickname"));
				}

				PlatformSinaWeibo.notifyFriendListResult(weibo, task.getType(),
						ShareResult.fromCode(PlatformSinaWeibo.getFriendListSuccessMsg(weibo), 0),
						task.listener, new Object[]{nicknames});
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		PlatformSinaWeibo.notifyFriendListBadResponse(weibo, task.getType(),
				ShareResult.fromCode(PlatformSinaWeibo.getFriendListBadMsg(weibo),
						-1006),
				task.listener, new Object[]{nicknames});
		return false;
	}

	@Override
	public void onFailure(String url, long totleBytes, int error, Exception ex) {
		if (PlatformSinaWeibo.isFriendListFailActive(weibo)) {
			PlatformSinaWeibo.notifyFriendListFailure(weibo, task.getType(),
					ShareResult.fromCode(PlatformSinaWeibo.getFriendListFailMsg(weibo), -1005),
					task.listener, new Object[0]);
		}
	}
}
