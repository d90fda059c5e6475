/*
 * Builds Weibo HTTP API requests and runs them through the WeiboHttpClient singleton. A flag on
 * each task, or an explicit boolean, chooses between executeSync and executeAsync. Some calls pass
 * parameters as a map to WeiboRequest; others concatenate the query into the URL and pass null
 * parameters. Three methods read the token, and sometimes the own uid, from WeiboPrefs instead of
 * taking them as arguments.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WeiboRequests {

	public static void revokeToken(String access_token, LogoutTask logoutTask,
			RequestListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("access_token", access_token);

		WeiboRequest request = new WeiboRequest(
				"https://api.weibo.com/oauth2/revokeoauth2", params);

		// logoutTask is dereferenced without a null check, and clearLocal selects the synchronous
		// path.
		if (logoutTask.clearLocal) {
			WeiboHttpClient.getInstance().executeSync(listener, request);
		} else {
			WeiboHttpClient.getInstance().executeAsync(listener, request);
		}
	}


	/**
	 * msgTask.picPath must be non-null; new File(null) throws NullPointerException before any
	 * request is sent.
	 */
	public static void uploadStatus(String access_token, ShareTask msgTask,
			RequestListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("access_token", access_token);
		params.put("status", msgTask.text);
		// The File is only constructed here; whether it exists is not checked before the request
		// is built.
		params.put("pic", new File(msgTask.picPath));
		// Coordinates are sent only when both values are present.
		if (msgTask.latitude != null && msgTask.longitude != null) {
			params.put("lat", msgTask.latitude);
			params.put("long", msgTask.longitude);
		}

		WeiboRequest request = new WeiboRequest(
				"https://upload.api.weibo.com/2/statuses/upload.json", params);

		// msgTask.sync chooses between the two execution paths for the upload.
		if (msgTask.sync) {
			WeiboHttpClient.getInstance().executeSync(listener, request);
		} else {
			WeiboHttpClient.getInstance().executeAsync(listener, request);
		}
	}
	

	public static void searchAtUsers(String access_token,
			final FriendListTask task, RequestListener listener) {
		// Only task.uid is URL-encoded, using the single-argument URLEncoder.encode, which applies
		// the platform default charset. The token is inserted as is, and count, type and range are
		// fixed.
		String url = "https://api.weibo.com/2/search/suggestions/at_users.json?access_token="
				+ access_token
				+ "&q="
				+ URLEncoder.encode(task.uid)
				+ "&count=50&type=0&range=2";

		WeiboRequest request = new WeiboRequest(url, null);

		if (task.refresh) {
			WeiboHttpClient.getInstance().executeSync(listener, request);
		} else {
			WeiboHttpClient.getInstance().executeAsync(listener, request);
		}
	}

	public static void showFriendship(Context context,
			final FollowCheckTask task, RequestListener listener) {
		// Both values come from WeiboPrefs and are empty strings when nothing is stored. source_id
		// is the task's uid and target_id is the own uid.
		String access_token = WeiboPrefs.readToken(context);
		String myuid = WeiboPrefs.getUid(context);
		String url = "https://api.weibo.com/2/friendships/show.json?access_token="
				+ access_token
				+ "&source_id="
				+ task.uid
				+ "&target_id="
				+ myuid;

		WeiboRequest request = new WeiboRequest(url, null);

		if (task.refresh) {
			WeiboHttpClient.getInstance().executeSync(listener, request);
		} else {
			WeiboHttpClient.getInstance().executeAsync(listener, request);
		}
	}
	

	public static void createFriendship(Context context, StatusTask statusTask,
			RequestListener listener) {
		String access_token = WeiboPrefs.readToken(context);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("access_token", access_token);
		// The task's statusId is sent under the "uid" key.
		params.put("uid", statusTask.statusId);

		WeiboRequest request = new WeiboRequest(
				"https://api.weibo.com/2/friendships/create.json", params);

		if (statusTask.refresh) {
			WeiboHttpClient.getInstance().executeSync(listener, request);
		} else {
			WeiboHttpClient.getInstance().executeAsync(listener, request);
		}
	}

	public static void showUser(String accessToken, String uid, boolean sync,
			RequestListener listener) {
		// accessToken and uid are concatenated without encoding, so they must already be URL-safe.
		String url = "https://api.weibo.com/2/users/show.json?access_token="
				+ accessToken + "&uid=" + uid;
		WeiboRequest request = new WeiboRequest(url, null);

		if (sync) {
			WeiboHttpClient.getInstance().executeSync(listener, request);
		} else {
			WeiboHttpClient.getInstance().executeAsync(listener, request);
		}
	}
}
