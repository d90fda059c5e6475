/*
 * Sends the app's HTTP API calls through a single Volley queue and routes each response into a
 * callback or an EventBus event. Each call goes through request(), which fails at once without
 * network, holds requests back while there is no session id or an earlier logout has not finished,
 * and otherwise counts the request per URL and queues it. Paged list calls share one path through
 * pullListWithCallback, which can answer a first page from a per-user JSON file cache when
 * offline. Video and user models from responses are merged into two id-keyed caches so that every
 * holder of an id shares one instance. Session id, locale flags and the last update time are kept
 * in PreferenceStore under the "table_current_user" table.
 */
package unnamed;

import android.content.ComponentName;
import android.support.v4.util.ArrayMap;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.renvozo.account.bean.UserInfoParameters;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.app.common.activity.NullActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;
import com.renvozo.zhi.beauty.app.push.GeTuiReceiver;
import com.renvozo.zhi.beauty.app.startup.SplashActivity;
import com.renvozo.zhi.beauty.app.startup.WelcomeActivity;
import com.renvozo.zhi.beauty.model.AccuseModel;
import com.renvozo.zhi.beauty.model.AuthCheckModel;
import com.renvozo.zhi.beauty.model.CommentModel;
import com.renvozo.zhi.beauty.model.CommonConfigModel;
import com.renvozo.zhi.beauty.model.DraftModel;
import com.renvozo.zhi.beauty.model.FormImageModel;
import com.renvozo.zhi.beauty.model.MessageModel;
import com.renvozo.zhi.beauty.model.PushModel;
import com.renvozo.zhi.beauty.model.ReactNativeVersionModel;
import com.renvozo.zhi.beauty.model.SessionIDModel;
import com.renvozo.zhi.beauty.model.ShareInfoModel;
import com.renvozo.zhi.beauty.model.TagModel;
import com.renvozo.zhi.beauty.model.TopicModel;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.BaseListModel;
import com.renvozo.zhi.beauty.widget.SubscribeButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;
import de.greenrobot.dao.internal.LongHashMap;
import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton; obtain it through getInstance(), since its state (queues, caches,
 * in-flight counts) is shared by every caller.
 */
public class RequestManager implements UserModelMapper {

	static final boolean DEBUG = DebugConfig.debug;
	private static RequestManager instance;

	/**
	 * Every relative path handed to PullRequest is resolved against this host, and isRequesting
	 * and the debug path in sendRequest both prepend or strip this same prefix, so the three must
	 * stay consistent.
	 */
	static final String baseUrl = TextUtils.isEmpty(ConfigLoader.debugHost) ? "https://api.videoapp.example" : ConfigLoader.debugHost;

	/**
	 * Only hasSession locks on this object; the other session-id reads and writes in this class do
	 * not.
	 */
	final Object sessionLock = new Object();

	/**
	 * Caches keyed by media_id and user_id with an initial capacity of 100; entries are added by
	 * cacheModel and the list methods, and nothing in this class removes them.
	 */
	private final LongHashMap<VideoModel> videoCache = new LongHashMap(100);
	private final LongHashMap<UserModel> userCache = new LongHashMap(100);
	final RequestQueue requestQueue;

	/**
	 * Holds requests made while a logout is pending (see request); this class only adds to it.
	 */
	final Queue<Request> sendQueue = new LinkedList();
	/**
	 * Holds requests made before a session id exists (see request); this class only adds to it.
	 */
	final Queue<Request> waitQueue = new LinkedList();

	/**
	 * In-flight request counts keyed by the full URL with its query string removed; an entry is
	 * dropped when its count returns to zero, so a missing key means zero.
	 */
	private final Map<String, Integer> requestCounts = new ArrayMap(30);
	/**
	 * Kept so a second session or logout request is not started while the first is still counted
	 * as in flight.
	 */
	private PullRequest sessionRequest;
	private PullRequest logoutRequest;

	/**
	 * Lazily creates the instance under a class lock, checking twice so that threads racing past
	 * the first null check still produce only one instance.
	 */
	public static RequestManager getInstance() {

		if (instance == null) {

			synchronized (RequestManager.class) {

				if (instance == null) {
					instance = new RequestManager();
				}
			}
		}
		return instance;
	}

	private RequestManager() {

		// Both callbacks are registered on the queue once, when the singleton is built. Both run
		// when a request finishes; a count is added in sendRequest and taken back here.
		requestQueue = Volley.newRequestQueue(Beautyme.getInstance().getApplicationContext(), new OkHurlStack());
		requestQueue.addRequestFinishedListener(new RawResponseCallback(this));
		requestQueue.addRequestFinishedListener(new RequestPathCallback(this));
	}

	/**
	 * Unkeyed list pull: passes -1 as the key, which makes pullPagedList use no cache tag.
	 */
	private static <K extends Parcelable, T extends BaseListModel<K>> void pullList(String url, Map<String, String> params, long lastId, int mode, boolean evtSticky, Class<T> responseClass) {

		pullPagedList(url, params, -1L, lastId, mode, evtSticky, responseClass);
	}

	/**
	 * The key (user, tag, topic, media id or message type) goes to KeyedListCallback and also
	 * becomes the cache subfolder; for example getTagTimeline with tag 7 caches under a prefix of
	 * "7", while -1 means no prefix.
	 */
	private static <K extends Parcelable, T extends BaseListModel<K>> void pullPagedList(String url, Map<String, String> params, long userId, long lastId, int mode, boolean evtSticky, Class<T> responseClass) {

		pullListWithCallback(url, params, true, userId != -1L ? String.valueOf(userId) : null, lastId, mode, evtSticky, responseClass, new KeyedListCallback(userId, responseClass, mode));
	}

	/**
	 * Like pullPagedList, but the caller chooses the cache tag and whether caching is enabled, and
	 * the result goes to a ListCallback that carries no key.
	 */
	private static <K extends Parcelable, T extends BaseListModel<K>> void pullCachedList(String url, Map<String, String> params, boolean cacheEnabled, String cacheTag, long lastId, int mode, boolean evtSticky, Class<T> responseClass) {

		pullListWithCallback(url, params, cacheEnabled, cacheTag, lastId, mode, evtSticky, responseClass, new ListCallback(responseClass, mode));
	}

	/**
	 * Shared path for every paged list: an offline first page may come from the JSON cache;
	 * otherwise the request is sent with last_id and mode added, and ListResponseCallback handles
	 * the reply with the same cache settings.
	 */
	private static <K extends Parcelable, T extends BaseListModel<K>> void pullListWithCallback(String url, Map<String, String> params, boolean cacheEnabled, String cacheTag, long lastId, int mode, boolean evtSticky, Class<T> responseClass, ResultCallback<K> callback) {

		T cachedModel = null;

		// The cache is read only for a first page (mode 0, lastId 0) with caching enabled and no
		// network, for example opening a feed offline; later pages and refreshes always go to the
		// server.
		if (!NetworkUtil.isNetworkAvailable() && mode == 0 && lastId == 0L && responseClass != null && BaseListModel.class.isAssignableFrom(responseClass) && cacheEnabled) {
			cachedModel = loadJsonCache(url, cacheTag, responseClass);
		}

		// If building or posting the cached page event throws, execution falls through to the
		// network path below instead of returning.
		if (cachedModel != null) {

			try {
				postEvent(evtSticky, callback.buildPageEvent(cachedModel.list, cachedModel.last_id));

				if (DEBUG) {
					LogUtil.info("PullUtil", "缓存json成功(" + url + ")");
				}
				return;
			} catch (Exception ex) {
				if (DEBUG) {
					ex.printStackTrace();
					Toast.makeText(Beautyme.getInstance(), "读取缓存json失败", Toast.LENGTH_SHORT).show();
				}
			}
		}

		// When showNoNetworkToast returns true, the listener still gets an event, but with a null
		// list and last_id 0, so a waiting screen can stop loading.
		if (NetworkUtil.showNoNetworkToast()) {
			deliverResult(evtSticky, callback);
			return;
		}

		// Callers may pass null params (getFriendTimeline, getHotTimeline), so a fresh map is
		// created before the paging keys are written into it.
		if (params == null) {
			params = newParams();
		}

		// These two keys are written into the caller's map, so a map passed in is modified and
		// should not be reused for another call.
		params.put("last_id", Long.toString(lastId));
		params.put("mode", Integer.toString(mode));
		getInstance().request(new PullRequest(0, url, params, responseClass, new ListResponseCallback(mode, responseClass, cacheEnabled, url, cacheTag, evtSticky, callback)));
	}

	/**
	 * Posts an empty page event (null list, last_id 0); if the callback cannot build the event,
	 * the error is printed and a debug toast is shown instead of the exception being thrown.
	 */
	private static <K extends Parcelable> void deliverResult(boolean evtSticky, ResultCallback<K> callback) {

		try {
			postEvent(evtSticky, callback.buildPageEvent(null, 0L));
		} catch (Throwable ex) {

			ex.printStackTrace();

			showEventError();
		}
	}

	/**
	 * Sticky events stay in EventBus after posting, so a subscriber that registers later still
	 * receives the last one; list pulls made by this class all pass true.
	 */
	private static void postEvent(boolean evtSticky, Object evt) {

		if (evtSticky) {
			EventBus.getDefault().postSticky(evt);
		} else {
			EventBus.getDefault().post(evt);
		}
	}

	static void showEventError() {

		if (DEBUG) {
			Toast.makeText(Beautyme.getInstance(), "Event类的构造函数参数错误", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Takes a relative path such as "/auth/logout.json" and looks up the full base URL plus that
	 * path, which matches the query-free keys written by countRequest.
	 */
	public boolean isRequesting(String url) {

		return getRequestCount(baseUrl + url) != 0;
	}

	/**
	 * Encodes the file name as a query value; this URL is returned to the caller and not sent
	 * through request.
	 */
	public static String getUploadTokenUrl(String filename) {

		return baseUrl + "/upload/get_token.json?filename=" + Uri.encode(filename);
	}

	/**
	 * With no activity on top, or when the top is the welcome, splash or main screen, the push
	 * data is posted as a sticky PushDataHolder for a later subscriber; any other screen hands it
	 * to NullActivity.launchPush with mode 1.
	 */
	public static void dispatchPushData(PushModel.Data pushData) {

		ComponentName topActivity = Beautyme.getTopActivity();

		if (topActivity == null) {

			if (DEBUG) {
				LogUtil.debug("PullUtil:update", "topActivity=null");
			}
			EventBus.getDefault().postSticky(new PushDataHolder(pushData));
		} else {

			boolean atBeginning = topActivity.equals(new ComponentName(Beautyme.getInstance(), WelcomeActivity.class)) | topActivity.equals(new ComponentName(Beautyme.getInstance(), SplashActivity.class)) |
					topActivity.equals(new ComponentName(Beautyme.getInstance(), MainActivity.class));

			if (atBeginning) {

				if (DEBUG) {
					LogUtil.debug("PullUtil:update", "atBeginning=true, 通过EventBus发送事件");
				}
				EventBus.getDefault().postSticky(new PushDataHolder(pushData));
			} else {

				if (DEBUG) {
					LogUtil.debug("PullUtil:update", "atBeginning=false, 通过NullActivity转发事件");
				}
				NullActivity.launchPush(1, pushData);
			}
		}
	}

	/**
	 * ArrayMap keeps small parameter maps compact; each call returns a new, empty map.
	 */
	static Map<String, String> newParams() {

		return new ArrayMap();
	}

	/**
	 * Writes obj as Gson JSON to buildCachePath(root, prefix, suffix); note that the suffix,
	 * usually the request path, comes first in the argument list and the prefix second, matching
	 * loadJsonCache. Every failure is swallowed, with a toast only in debug.
	 */
	public static <T> void saveJsonCache(String suffix, String prefix, T obj) {

		FileWriter w = null;
		try {

			String root;
			// Uses the external "json" cache folder when CacheDirUtil can give one, otherwise the
			// app's internal cache dir plus "json"; loadJsonCache searches the same two roots.
			try {
				root = CacheDirUtil.getExternalDir(Beautyme.getInstance().getApplicationContext(), "json");	
			} catch (Exception ex) {
				root = Beautyme.getInstance().getCacheDir().getAbsolutePath() + File.separator + "json";
			}

			File f = new File(buildCachePath(root, prefix, suffix));
			// Creates the per-user folder and any prefix folders before the file, since FileWriter
			// does not create parent folders.
			f.getParentFile().mkdirs();
			f.createNewFile();
			w = new FileWriter(f);
			w.write(new Gson().toJson(obj));
		} catch (Throwable ex) {

			if (DEBUG) {
				Toast.makeText(Beautyme.getInstance(), "缓存json文件出错", Toast.LENGTH_SHORT).show();
			}
		} finally {

			if (w != null) {

				try {
					w.flush();
					w.close();
				} catch (IOException ex2) {
					if (DEBUG) {
						ex2.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns the first readable copy, searching the external root first and then the internal
	 * one; if resolving the external root throws, only the internal root is tried. Any failure
	 * yields null rather than an exception.
	 */
	private static <T> T loadJsonCache(String suffix, String prefix, Class<T> cls) {

		T result = null;
		try {

			try {

				result = loadJsonFile(CacheDirUtil.getExternalDir(Beautyme.getInstance().getApplicationContext(), "json"), prefix, suffix, cls);

				if (result != null) {
					return result;
				}

				result = loadJsonFile(Beautyme.getInstance().getCacheDir().getAbsolutePath() + File.separator + "json", prefix, suffix, cls);

				if (result != null) {
					return result;
				}

			} catch (Exception ex2) {

				result = loadJsonFile(Beautyme.getInstance().getCacheDir().getAbsolutePath() + File.separator + "json", prefix, suffix, cls);

				if (result != null) {
					return result;
				}
			}

		} catch (Throwable ex) {

			if (DEBUG) {
				Toast.makeText(Beautyme.getInstance(), "恢复json文件出错", Toast.LENGTH_SHORT).show();
				ex.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Parses the file into a JSONObject first and then converts that back to a string for Gson, so
	 * a missing, empty or unparsable file yields null and never reaches Gson.
	 */
	private static <T> T loadJsonFile(String path, String prefix, String suffix, Class<T> cls) {

		T result = null;
		JSONObject oResult = readJsonFile(buildCachePath(path, prefix, suffix));

		if (oResult != null) {
			result = new Gson().fromJson(oResult.toString(), cls);
		}

		return result;
	}

	/**
	 * Builds root/userDir[/prefix]/suffix, adding a leading slash to the suffix when it lacks one.
	 * Example: root "/cache/json", user 42, prefix "recommend_in_sub", suffix
	 * "/recommend/user.json" gives "/cache/json/user_42/recommend_in_sub/recommend/user.json";
	 * with no user the folder is "anonymous".
	 */
	private static String buildCachePath(String root, String prefix, String suffix) {

		UserModel user = UserManager.getUser();
		String userDir = user == null ? "anonymous" : "user_" + user.user_id;

		// Request paths normally start with "/", but the slash is added for any that lack it so
		// the suffix never merges into the previous folder name.
		if (!suffix.startsWith("/")) {
			suffix = "/" + suffix;
		}

		StringBuilder path = new StringBuilder(root);
		path.append(File.separator).append(userDir);

		if (!TextUtils.isEmpty(prefix)) {
			path.append(File.separator).append(prefix);
		}

		return path.append(suffix).toString();
	}

	/**
	 * Returns null for a missing file, an IO error, empty content or text that is not a JSON
	 * object; only JSON objects are accepted, since a top-level array fails the JSONObject
	 * constructor.
	 */
	public static JSONObject readJsonFile(String path) {

		File f = new File(path);

		if (!f.exists()) {
			return null;
		}

		String s = null;
		try {

			FileInputStream fin = new FileInputStream(f);
			try {

				FileChannel channel = fin.getChannel();
				// Maps the whole file read-only and decodes it with the platform default charset,
				// which must match the charset FileWriter used when saveJsonCache wrote the file.
				MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
				s = Charset.defaultCharset().decode(buffer).toString();
			} finally {

				fin.close();
			}
		} catch (IOException ex) {

			ex.printStackTrace();
		}

		if (!TextUtils.isEmpty(s)) {

			try {
				return new JSONObject(s);
			} catch (JSONException ex2) {
				if (DEBUG) {
					ex2.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * An empty string is the "no session" value: hasSession treats it as absent, and
	 * clearSessionId writes it.
	 */
	static String getSessionId() {

		return PreferenceStore.getString("table_current_user", "session_id", "");
	}

	static void saveSessionId(String s) {

		PreferenceStore.putString("table_current_user", "session_id", s);
	}

	static void clearSessionId() {

		PreferenceStore.putString("table_current_user", "session_id", "");
	}

	/**
	 * Besides storing the flag, posts a sticky BoolHolder for listeners and clears the app cache,
	 * so data fetched under the previous locale is discarded.
	 */
	public static void setVersionLocale(boolean isEnglish) {

		PreferenceStore.putInt("table_current_user", "version_locale", isEnglish ? 1 : 0);
		EventBus.getDefault().postSticky(new BoolHolder(isEnglish));
		CacheUtils.clearCache(Beautyme.getInstance().getApplicationContext(), false);
	}

	public static boolean isVersionLocale() {

		return PreferenceStore.getInt("table_current_user", "version_locale", 0) == 1;
	}

	public static void setIpLocale(boolean isEnglish) {

		PreferenceStore.putInt("table_current_user", "ip_locale", isEnglish ? 1 : 0);
	}

	public static boolean isIpLocale() {

		return PreferenceStore.getInt("table_current_user", "ip_locale", 0) == 1;
	}

	/**
	 * Posts any cached config first, then starts the auth, notice and, if a user is signed in,
	 * profile requests.
	 */
	public void loadInitialData() {

		loadCommonConfig();
		refreshUserData();
	}

	/**
	 * Reads only the locally cached config and posts it as a sticky event; no network request is
	 * made here (getCommonConfig does that).
	 */
	private void loadCommonConfig() {

		CommonConfigModel model = loadJsonCache("/common/config.json", null, CommonConfigModel.class);
		if (model != null) {
			EventBus.getDefault().postSticky(model);
		}
	}

	/**
	 * getCurrentUser runs only when UserManager has a user; checkAuth and getNotices run in all
	 * cases.
	 */
	public void refreshUserData() {

		checkAuth();
		getNotices();

		if (UserManager.hasUser()) {
			getCurrentUser();
		}
	}

	private void countRequest(Request resp) {

		String realUrl = resp.getUrl();
		String cleanUrl = realUrl.split("\\?")[0];

		Integer count = requestCounts.get(cleanUrl);
		count = count == null ? 1 : count + 1;

		if (DEBUG) {
			LogUtil.info("PullUtil:pull", String.format(Locale.getDefault(), "%-70s %d", "网络请求+1 (" + cleanUrl + "):", count));
		}

		requestCounts.put(cleanUrl, count);
	}

	/**
	 * Mirror of countRequest: a missing entry is only logged, and a count that falls to zero or
	 * below removes the key, so getRequestCount reports 0 afterwards.
	 */
	private void uncountRequest(String url) {

		Integer count = requestCounts.get(url);

		if (count == null) {

			if (DEBUG) {
				LogUtil.debug("PullUtil:pull", String.format(Locale.getDefault(), "%-70s %s", "网络请求-1 (" + url + "):", "出错了:("));
			}
		} else {

			count--;

			if (count <= 0) {

				requestCounts.remove(url);
				if (DEBUG) {
					LogUtil.debug("PullUtil:pull", String.format(Locale.getDefault(), "%-70s %s", "网络请求-1 (" + url + "):", "已清空:)"));
				}
			} else {

				requestCounts.put(url, count);
				if (DEBUG) {
					LogUtil.debug("PullUtil:pull", String.format(Locale.getDefault(), "%-70s %d", "网络请求-1 (" + url + "):", count));
				}
			}
		}
	}

	/**
	 * A URL with no entry counts as zero in-flight requests.
	 */
	private int getRequestCount(String url) {

		Integer count = requestCounts.get(url);

		return count == null ? 0 : count;
	}

	static void handleRawResponse(RequestManager owner, Request response) {
		// Requests are counted when sent, in sendRequest.
	}

	/**
	 * Called by RequestPathCallback when the queue reports a finished request; this is what
	 * balances the count taken in sendRequest.
	 */
	static void recordRequestPath(RequestManager owner, String url) {
		owner.uncountRequest(url);
	}

	/**
	 * A user inside a video is swapped for the shared cached instance.
	 */
	@Override
	public UserModel map(UserModel user) {
		return cacheModel(user);
	}

	/**
	 * Returns the shared cached instance, or null if that user has not passed through cacheModel
	 * or cacheUserList.
	 */
	public UserModel getCachedUser(long userId) {

		return userCache.get(userId);
	}

	/**
	 * Entry point for every API call. The checks run in a fixed order: network, app-update check,
	 * session, pending logout; only a request that passes all of them reaches sendRequest.
	 */
	public void request(Request response) {

		// 没网
		if (NetworkUtil.showNoNetworkToast()) {
			// Without network the request's own error listener is called directly with a null
			// error, so callbacks must accept null.
			response.getErrorListener().onErrorResponse(null);
			return;
		}

		// Runs before the session check so that a session id cleared after an app update makes
		// this very request wait for a new session.
		checkAppUpdate();

		// 没session
		if (!hasSession()) {

			if (DEBUG) {
				LogUtil.debug("PullUtil:pull", "加入等待队列：request(" + response.getUrl() + ") ");
			}

			// Starts (or reuses) the session request; the caller's request is held in waitQueue
			// and is not sent here.
			requestSessionId();
			waitQueue.add(response);
			return;
		}

		// 有网，没登出
		if (!PreferenceStore.getBoolean("table_current_user", "logout_successfully", true)) {

			if (DEBUG) {
				LogUtil.debug("PullUtil:pull", "无网登出：" + response.getUrl());
			}

			// The stored flag is false while a logout has not been confirmed, so the logout is
			// retried before any other request and the current request is held in sendQueue.
			logout();
			sendQueue.add(response);
			return;
		}

		// 有网，有session，有登出
		if (DEBUG) {
			LogUtil.debug("PullUtil:pull", "加入发送队列：" + response.getUrl());
		}

		sendRequest(response);
	}

	/**
	 * Clears the session id once after each app update: a fresh install (first install time equal
	 * to last update time) is skipped, and the stored latest_update_time prevents clearing again
	 * for the same update.
	 */
	private synchronized void checkAppUpdate() {

		try {

			PackageInfo p = Beautyme.getInstance().getPackageManager().getPackageInfo(Beautyme.getInstance().getPackageName(), 0);

			// For example, if both times are the same value the app has never been updated, so
			// there is no old session to drop.
			if (p.firstInstallTime == p.lastUpdateTime) {
				if (DEBUG) {
					LogUtil.debug("PullUtil", "新安装哦！");
				}
				return;
			}

			long latest = PreferenceStore.getLong("table_current_user", "latest_update_time", 0L);

			// When the stored time (0 before the first recorded update) differs, the new update
			// time is saved before the session is cleared, so the next call finds them equal and
			// keeps the session.
			if (p.lastUpdateTime != latest) {

				if (DEBUG) {
					LogUtil.debug("PullUtil", "升级了哦！");
				}

				PreferenceStore.putLong("table_current_user", "latest_update_time", p.lastUpdateTime);
				clearSessionId();
			}
		} catch (Exception ex) {

			if (DEBUG) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Every request sent is counted before it is queued; RequestPathCallback takes the count back
	 * when the queue reports the request finished.
	 */
	private void sendRequest(Request response) {

		// Release builds always count and queue directly; the interception below applies only when
		// DEBUG is true.
		if (!DEBUG) {

			countRequest(response);
			requestQueue.add(response);
			return;
		}

		// In debug builds, configured paths are either delayed or failed at once
		String fixedUrl = response.getUrl().substring(baseUrl.length());

		// Only paths in PullConfig.networkErrorRequests are intercepted; of those, paths also in
		// PullConfig.delayedRequests are sent after 5000 ms, and the rest fail at once with a null
		// result.
		if (PullConfig.networkErrorRequests.contains(fixedUrl)) {

			// The delayed request is counted now, before the 5000 ms wait, so isRequesting already
			// reports it as in flight during the delay.
			if (PullConfig.delayedRequests.contains(fixedUrl)) {
				countRequest(response);
				// The handler runs on the main looper, so the delayed send happens on the UI
				// thread.
				new Handler(Beautyme.getInstance().getMainLooper()).postDelayed(new DelayedSendRunnable(this, response), 5000L);
			} else {
				response.getErrorListener().onErrorResponse(null);
			}
		} else {
			countRequest(response);
			requestQueue.add(response);
		}
	}

	public void logout() {

		// Skips a second logout while one for the same path is still counted as in flight. Each
		// logout is a new request: Volley drops a finished request's listeners.
		if (logoutRequest != null && isRequesting("/auth/logout.json")) {
			return;
		}

		// The flag is set false before sending and stays false until something else sets it true,
		// which keeps request() retrying logout for every call until then.
		PreferenceStore.putBoolean("table_current_user", "logout_successfully", false);

		if (DEBUG) {
			LogUtil.debug("PullUtil:pull", "请求 logout");
		}

		// Uses the relative path, while isRequesting checks base URL plus path; the guard above
		// matches only if PullRequest resolves the path against baseUrl.
		logoutRequest = new PullRequest(1, "/auth/logout.json", null, new SessionLogoutCallback(this));

		sendRequest(logoutRequest);
	}

	/**
	 * Returns early while a session request is counted as in flight, so many requests made without
	 * a session start only one server call.
	 */
	private void requestSessionId() {

		if (sessionRequest != null && isRequesting("/auth/get_session_id.json")) {
			return;
		}

		if (DEBUG) {
			LogUtil.debug("PullUtil:pull", "请求 SessionID");
		}

		// The request is built only once and then reused for every later attempt, with parameters
		// taken from the device values read the first time.
		if (sessionRequest == null) {

			Map<String, String> params = newParams();
			String s = Beautyme.getInstance().getSimSerialNumber2();
			if (!TextUtils.isEmpty(s)) {
				params.put("iccid", s);
			}

			s = Beautyme.getInstance().getDeviceId2();
			if (!TextUtils.isEmpty(s)) {
				params.put("imei", s);
			}

			s = Beautyme.getInstance().getAndroidId();
			if (!TextUtils.isEmpty(s)) {
				params.put("android_id", s);
			}

			s = Beautyme.getInstance().getMacAddress2();
			if (!TextUtils.isEmpty(s)) {
				params.put("mac", s);
			}

			// Each device identifier is sent only when non-empty, so the map may hold from zero to
			// four of iccid, imei, android_id and mac.
			sessionRequest = new PullRequest(1, "/auth/get_session_id.json", params, SessionIDModel.class, new SessionIdCallback(this), true, null);
			// Allows a 30000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry
			// also waits 30000 ms.
			sessionRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
		}

		sendRequest(sessionRequest);
	}

	/**
	 * Keeps one instance per id: an unseen model is stored and returned as is, while a known one
	 * has the new data merged into the cached instance, and that cached instance is returned, not
	 * the argument. Callers should use the return value.
	 */
	public <T> T cacheModel(T model) {

		if (model == null) {
			return null;
		}

		// Video updates receive this manager, so users inside a video can also be mapped to shared
		// instances (see map).
		if ((model instanceof VideoModel)) {

			VideoModel video = (VideoModel) model;

			if (videoCache.containsKey(video.media_id)) {
				video = videoCache.get(video.media_id).update(video, this);
			} else {
				videoCache.put(video.media_id, video);
			}
			return (T) video;
		}

		if ((model instanceof UserModel)) {

			UserModel user = (UserModel) model;

			if (userCache.containsKey(user.user_id)) {
				user = userCache.get(user.user_id).update(user);
			} else {
				userCache.put(user.user_id, user);
			}
			return (T) user;
		}

		// Models of any other type are not cached and yield null, so only VideoModel and UserModel
		// should be passed.
		return null;
	}

	/**
	 * Same merge as cacheModel for each video, returning a new list of the shared instances in the
	 * same order; a null list yields null.
	 */
	List<VideoModel> cacheVideoList(List<VideoModel> list) {

		if (list == null) {
			return null;
		}

		List<VideoModel> result = new ArrayList(list.size());
		for (VideoModel v : list) {

			if (videoCache.containsKey(v.media_id)) {
				result.add(videoCache.get(v.media_id).update(v, this));
			} else {
				videoCache.put(v.media_id, v);
				result.add(v);
			}
		}

		return result;
	}

	/**
	 * User counterpart of cacheVideoList; duplicates within one list resolve to the same cached
	 * instance.
	 */
	List<UserModel> cacheUserList(List<UserModel> list) {

		if (list == null) {
			return null;
		}

		List<UserModel> result = new ArrayList(list.size());
		for (UserModel u : list) {

			if (userCache.containsKey(u.user_id)) {
				result.add(userCache.get(u.user_id).update(u));
			} else {
				userCache.put(u.user_id, u);
				result.add(u);
			}
		}

		return result;
	}

	/**
	 * The token serves as the form file name, the part name and the "filename" parameter, and the
	 * path argument is set as the image's MIME value.
	 */
	public void uploadAvatar(Bitmap bitmap, String token, String path, UserInfoParameters info) {

		List<FormImageModel> images = new ArrayList();
		FormImageModel image = new FormImageModel(bitmap);
		image.setFileName(token);
		image.setName(token);
		image.setMime(path);
		images.add(image);

		Map<String, String> params = newParams();
		params.put("filename", token);
		// The bitmap and profile parameters go to the callback, which handles the result after the
		// upload finishes.
		request(new FormUploadRequest("/upload/avatar.json", images, params, String.class, new AvatarUploadCallback(this, bitmap, info)));
	}

	public void searchHot() {

		request(new PullRequest(0, "/search/hot.json", null, String.class, new TagListLoader(this)));
	}

	/**
	 * syncMode is sent as source_from without any check of its value.
	 */
	public void getUser(long userId, int syncMode) {

		Map<String, String> params = newParams();
		params.put("user_id", String.valueOf(userId));
		params.put("source_from", String.valueOf(syncMode));
		request(new PullRequest(0, "/user/get.json", params, UserModel.class, new UserInfoCallback3(this)));
	}

	/**
	 * Reads the stored id under sessionLock; an empty or missing id means no session.
	 */
	private boolean hasSession() {

		synchronized (sessionLock) {
			return !TextUtils.isEmpty(getSessionId());
		}
	}

	/**
	 * Same path and callback as reportBrowseDuration, but sends only the media id and the type
	 * value.
	 */
	public void playMedia(long mediaId, int sourceUrl) {

		Map<String, String> params = newParams();
		params.put("media_id", Long.toString(mediaId));
		params.put("type", Integer.toString(sourceUrl));

		request(new PullRequest(1, "/media/play.json", params, new PlayOnceCallback(this, mediaId)));
	}

	/**
	 * The media report of a screen that is browsed rather than played (an image set), with how long it was
	 * browsed, in seconds, and the media it was opened from (0 for none).
	 */
	public void reportBrowseDuration(long mediaId, long parentId, int type, float duration) {

		Map<String, String> params = newParams();
		params.put("media_id", Long.toString(mediaId));
		params.put("parent_media_id", Long.toString(parentId));
		params.put("type", Integer.toString(type));
		params.put("duration", Float.toString(duration));
		request(new PullRequest(1, "/media/play.json", params, new PlayOnceCallback(this, mediaId)));
	}

	public void clearUnread(String type) {

		Map<String, String> params = newParams();
		params.put("type", type);

		request(new PullRequest(1, "/unread/clear.json", params, new ClearUnreadCallback(this, type)));
	}

	/**
	 * Types 1 and 2 both share a media item, 3 a tag, 4 a user and 5 a topic; any other type
	 * returns without sending anything.
	 */
	public void shareContent(int type, long id, DraftModel draft) {

		String url = "";
		Map<String, String> params = newParams();

		switch (type) {
			case 1:
			case 2:
				url = "/share/media.json";
				params.put("media_id", String.valueOf(id));
				break;
			case 3:
				url = "/share/tag.json";
				params.put("tag_id", String.valueOf(id));
				break;
			case 4:
				url = "/share/user.json";
				params.put("user_id", String.valueOf(id));
				break;
			case 5:
				url = "/share/topic.json";
				params.put("topic_id", String.valueOf(id));
				break;
			default:
				return;
		}

		if (TextUtils.isEmpty(url)) {
			return;
		}

		// The draft goes to ShareInfoCallback for use once the share info arrives.
		request(new PullRequest(1, url, params, ShareInfoModel.class, new ShareInfoCallback(this, draft)));
	}

	/**
	 * Reads the stored access token at call time; the server reply goes to UserSyncCallback
	 * together with the caller's callback.
	 */
	public void login(UserCallback callback) {

		Map<String, String> params = newParams();
		params.put("access_token", AccessTokenKeeper.readAccessToken(Beautyme.getInstance()).getAccess_token());
		request(new PullRequest(1, "/auth/login.json", params, UserModel.class, new UserSyncCallback(this, callback)));
	}

	public void getCurrentUser() {

		request(new PullRequest(0, "/user/get_current.json", null, UserModel.class, new UserInfoActivityCallback(this)));
	}

	/**
	 * Only non-empty strings and non-null numbers are sent, so a null or empty argument leaves
	 * that field unsent instead of clearing it. The description is sent whenever it is non-null,
	 * even when empty.
	 */
	public void updateUser(String avatarUrl, String nickName, Integer gender, String city, Integer provinceId, Integer cityId, Integer countyId, String birthday, String userDesp) {

		Map<String, String> params = newParams();
		if (!TextUtils.isEmpty(avatarUrl)) {
			params.put("avatar", avatarUrl);
		}
		if (!TextUtils.isEmpty(avatarUrl)) {
			params.put("avatar_large", avatarUrl);
		}
		if (!TextUtils.isEmpty(nickName)) {
			params.put("name", nickName);
		}
		if (!TextUtils.isEmpty(birthday)) {
			params.put("birthday", birthday);
		}
		if (!TextUtils.isEmpty(city)) {
			params.put("city", city);
		}
		if (gender != null) {
			params.put("gender", "" + gender);
		}
		if (provinceId != null) {
			params.put("city_id", "" + provinceId);
		}
		if (cityId != null) {
			params.put("country_id", "" + cityId);
		}
		if (countyId != null) {
			params.put("province_id", "" + countyId);
		}
		if (userDesp != null) {
			params.put("description", userDesp);
		}

		request(new PullRequest(1, "/user/update.json", params, UserModel.class, new UserInfoToastCallback(this)));
	}

	public void getCommonConfig() {

		request(new PullRequest(0, "/common/config.json", null, CommonConfigModel.class, new CommonConfigCallback(this)));
	}

	public void getAccuseReasons() {

		Map<String, String> params = newParams();
		request(new PullRequest(0, "/accuse/get_reason_list.json", params, AccuseModel.class, new AccuseListCallback(this)));
	}

	public void accuseMedia(String id, String reasonId) {

		Map<String, String> params = newParams();
		params.put("media_id", id);
		params.put("reason_id", reasonId);

		request(new PullRequest(1, "/accuse/media.json", params, Object.class, new ActionToastCallback(this)));
	}

	public void deleteMedia(long mediaId) {

		Map<String, String> params = newParams();
		params.put("media_id", String.valueOf(mediaId));
		request(new PullRequest(1, "/media/delete.json", params, Object.class, new PlaySignCallback(this, mediaId)));
	}

	public void accuseUser(String userId, String reasonId) {

		Map<String, String> params = newParams();
		params.put("user_id", userId);
		params.put("reason_id", reasonId);
		request(new PullRequest(1, "/accuse/user.json", params, Object.class, new SecondActionToastCallback(this)));
	}

	public void accuseComment(String commentId, String reasonId) {

		Map<String, String> params = newParams();
		params.put("comment_id", commentId);
		params.put("reason_id", reasonId);
		request(new PullRequest(1, "/accuse/comment.json", params, Object.class, new ThirdActionToastCallback(this)));
	}

	public void searchUser(String key, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("keyword", key);
		pullCachedList("/search/user.json", params, false, null, lastId, mode, false, UserSearchPage.class);
	}

	public void searchMedia(String key, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("keyword", key);
		pullCachedList("/search/media.json", params, false, null, lastId, mode, false, VideoHistoryPage.class);
	}

	/**
	 * Builds the create request from the finished upload's draft; the uploaded video and cover
	 * URLs must already be in the draft for source and cover_pic to be sent.
	 */
	public void createMedia(UploadTask2 task) {

		Map<String, String> params = newParams();

		if (!TextUtils.isEmpty(task.draft.videoUploadUrl)) {
			params.put("source", task.draft.videoUploadUrl);
		}

		if (!TextUtils.isEmpty(task.draft.videoEntity.getTitle())) {
			params.put("title", task.draft.videoEntity.getTitle());
		}

		if (!TextUtils.isEmpty(task.draft.videoDesc)) {
			params.put("description", task.draft.videoDesc);
		}

		if (!TextUtils.isEmpty(task.draft.coverUploadUrl)) {
			params.put("cover_pic", task.draft.coverUploadUrl);
		}

		// Duration is read in milliseconds and sent in whole seconds, rounded down: 12500 ms
		// becomes "12".
		if (!TextUtils.isEmpty("" + task.draft.videoEntity.getDuration())) {
			params.put("duration", "" + task.draft.videoEntity.getDuration() / 1000L);
		}

		if (task.draft.tagModels != null && task.draft.tagModels.size() > 0) {

			// Tag ids are sent as a JSON array of strings; tags 3 and 9 give ["3","9"].
			StringBuilder json = new StringBuilder("[");
			for (int i = 0; i < task.draft.tagModels.size(); ++i) {
				json.append("\"").append(task.draft.tagModels.get(i).tag_id).append("\",");
			}

			// Removes the trailing comma left by the loop; this runs only when the list has at
			// least one tag, so the builder always ends in a comma here.
			json.deleteCharAt(json.length() - 1);
			json.append("]");
			params.put("tag_id", json.toString());
		}

		request(new PullRequest(1, "/media/create.json", params, VideoModel.class, new VideoUploadCallback2(this, task)));
	}

	public void getComments(long mediaId, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("media_id", Long.toString(mediaId));
		// The media id is both a request parameter and the list key, so comment pages for
		// different media stay apart in events and cache folders.
		pullPagedList("/comment/get_list.json", params, mediaId, lastId, mode, true, CommentPage.class);
	}

	public void createComment(long mediaId, long lastId, String content) {

		Map<String, String> params = newParams();
		params.put("media_id", Long.toString(mediaId));
		params.put("target_comment_id", Long.toString(lastId));
		params.put("content", content);

		// Uses a 10000 ms timeout and no retries, so a slow reply does not post the comment a
		// second time.
		request(new PullRequest(1, "/comment/create.json", params, CommentModel.class, new CommentLoadCallback(this, mediaId)).setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F)));
	}

	public void addFriend(long userId) {

		// The user id is recorded in SubscribeButton.pendingRequests before the request is sent, for
		// both follow and unfollow.
		SubscribeButton.pendingRequests.add(userId);
		Map<String, String> params = newParams();
		params.put("user_id", Long.toString(userId));
		// The response class is null here; the callback gets the user id to match the result with
		// the pending entry.
		request(new PullRequest(1, "/friend/create.json", params, null, new SubscribeCallback(this, userId), false, new String[] { "50202" }));
	}

	public void removeFriend(long userId) {

		SubscribeButton.pendingRequests.add(userId);
		Map<String, String> params = newParams();
		params.put("user_id", Long.toString(userId));
		request(new PullRequest(1, "/friend/remove.json", params, null, new UnsubscribeCallback(this, userId), false, new String[] { "50201" }));
	}

	public void praiseMedia(long mediaId) {

		Map<String, String> params = newParams();
		params.put("media_id", Long.toString(mediaId));
		request(new PullRequest(1, "/praise/create.json", params, null, new PraiseCallback(this, mediaId), false, new String[] { "50202" }));
	}

	public void cancelPraise(long mediaId) {

		Map<String, String> params = newParams();
		params.put("media_id", Long.toString(mediaId));
		request(new PullRequest(1, "/praise/cancel.json", params, null, new CancelPraiseCallback(this, mediaId), false, new String[] { "50201" }));
	}

	public void deleteComment(final long commentId, final long mediaId) {

		Map<String, String> params = newParams();
		params.put("comment_id", Long.toString(commentId));
		request(new PullRequest(1, "/comment/delete.json", params, new DeleteCommentCallback(this, commentId, mediaId)));
	}

	public void getTopic(long topicId) {

		Map<String, String> params = newParams();
		params.put("topic_id", Long.toString(topicId));
		request(new PullRequest(0, "/topic/get.json", params, TopicModel.class, new TopicCallback(this, topicId)));
	}

	public void getNotices() {

		request(new PullRequest(0, "/common/notice.json", newParams(), PushModel.class, new NoticeCallback(this)));
	}

	public void getTag(long id) {

		Map<String, String> params = newParams();
		params.put("tag_id", Long.toString(id));
		request(new PullRequest(0, "/tag/get.json", params, TagModel.class, new TagCallback(this, id)));
	}

	public void getTagHotTimeline(long tagId, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("tag_id", Long.toString(tagId));
		// The tag id is both a request parameter and the list key passed to pullPagedList.
		pullPagedList("/feed/tag_hot_timeline.json", params, tagId, lastId, mode, true, VideoListWithIdModel.class);
	}

	public void getTagTimeline(long tagId, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("tag_id", Long.toString(tagId));
		pullPagedList("/feed/tag_timeline.json", params, tagId, lastId, mode, true, VideoListWithTimeModel.class);
	}

	public void getTopicTimeline(long topicId, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("topic_id", Long.toString(topicId));
		pullPagedList("/feed/topic_timeline.json", params, topicId, lastId, mode, true, TopicPage.class);
	}

	public void getFriendTimeline(long lastId, int mode) {

		// Passes null params and no key, so the cache sits directly under the user folder; each
		// mode 0, lastId 0 pull made offline reads it.
		pullList("/feed/friend_timeline.json", null, lastId, mode, true, FeedPage.class);
	}

	/**
	 * The same path is cached under two different tags and answered with two different page
	 * classes, so the subscribe tab and the profile list do not overwrite each other's cache.
	 */
	public void getRecommendUsers(long lastId, int mode, int count, boolean isInSubscribeTab) {

		Map<String, String> params = newParams();
		params.put("count", Long.toString(count));

		if (isInSubscribeTab) {
			pullCachedList("/recommend/user.json", params, true, "recommend_in_sub", lastId, mode, true, UserFanPage.class);
		} else {
			pullCachedList("/recommend/user.json", params, true, "recommend_in_me", lastId, mode, true, UserFollowPage.class);
		}
	}

	public void getHotTimeline(long lastId, int mode) {

		pullList("/feed/hot_timeline.json", null, lastId, mode, true, VideoFeedPage.class);
	}

	public void getUserTimeline(long userId, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("user_id", Long.toString(userId));
		pullPagedList("/feed/user_timeline.json", params, userId, lastId, mode, true, TimelineChangedEvent.class);
	}

	public void getFriendList(long userId, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("user_id", Long.toString(userId));
		pullPagedList("/friend/get_list.json", params, userId, lastId, mode, true, FriendEvent.class);
	}

	public void getFollowerList(long userId, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("user_id", Long.toString(userId));
		pullPagedList("/follower/get_list.json", params, userId, lastId, mode, true, FollowerEvent.class);
	}

	public void getMessagesType1(long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("type", String.valueOf(1));
		// The message type doubles as the list key, so types 1 to 4 each get their own cache
		// folder and keyed events even though they share one path.
		pullPagedList("/message/get_list.json", params, 1L, lastId, mode, true, MessagePage.class);
	}

	public void getMessagesType2(long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("type", String.valueOf(2));
		pullPagedList("/message/get_list.json", params, 2L, lastId, mode, true, MessagePage.class);
	}

	public void getMessagesType3(long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("type", String.valueOf(3));
		pullPagedList("/message/get_list.json", params, 3L, lastId, mode, true, MessagePage.class);
	}

	public void getMessagesType4(long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("type", String.valueOf(4));
		pullPagedList("/message/get_list.json", params, 4L, lastId, mode, true, MessagePage.class);
	}

	public void getPraiseTimeline(long userId, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("user_id", Long.toString(userId));
		pullPagedList("/feed/praise_timeline.json", params, userId, lastId, mode, true, PraiseChangedEvent.class);
	}

	public void getCommentTimeline(long userId, long lastId, int mode) {

		Map<String, String> params = newParams();
		params.put("user_id", Long.toString(userId));
		pullPagedList("/feed/comment_timeline.json", params, userId, lastId, mode, true, CommentEvent2.class);
	}

	public void getMedia(long mediaId, boolean isFromFeed) {

		Map<String, String> params = newParams();
		params.put("media_id", Long.toString(mediaId));
		params.put("source_from", isFromFeed ? "1" : "2");
		request(new PullRequest(0, "/media/get.json", params, VideoModel.class, new MediaLoadCallback(this, mediaId)));
	}

	public void checkAuth() {

		request(new PullRequest(0, "/auth/check.json", null, AuthCheckModel.class, new AuthCheckCallback(this)));
	}

	public void getTagList() {

		request(new PullRequest(0, "/tag/get_list.json", null, TagModel.class, new TagListCallback(this)));
	}

	public void registerPushToken(String token, GeTuiReceiver.GeTuiClientIdUploadCallBack userInfo) {

		Map<String, String> params = newParams();
		params.put("token", token);
		request(new PullRequest(1, "/push_token/create.json", params, new PushTokenCreateCallback(this, userInfo, token)));
	}

	public void updatePushToken(String token, String oldToken, GeTuiReceiver.GeTuiClientIdUploadCallBack userInfo) {

		Log.d("updatePushToken", token + "   " + oldToken + "   ");
		Map<String, String> params = newParams();

		if (!TextUtils.isEmpty(token)) {
			params.put("new_token", token);
		}

		Log.d("GP:", token + "     " + oldToken);
		// The old token is always sent as "token", while the new token is sent as new_token only
		// when non-empty.
		params.put("token", oldToken);
		request(new PullRequest(1, "/push_token/update.json", params, new PushTokenUpdateCallback(this, userInfo, token, oldToken)));
	}

	public void sendFeedback(String content, String contactInfo) {

		Map<String, String> params = newParams();
		params.put("content", content);
		params.put("contact_info", contactInfo);
		request(new PullRequest(1, "/common/feedback.json", params, new FeedbackCallback(this)));
	}

	public void getReactNativeVersion() {

		// Goes through getInstance() rather than this instance; both refer to the same singleton.
		getInstance().request(new PullRequest(0, "/common/bundle_version", null, ReactNativeVersionModel.class, new ReactNativeVersionCallback(this)));
	}

	public void deleteMessage(long id) {

		Map<String, String> params = newParams();
		params.put("message_id", Long.toString(id));
		request(new PullRequest(1, "/message/delete.json", params, new DeleteMessageCallback(this, id)));
	}

	public void getMessage(String messageId) {

		Map<String, String> params = newParams();
		params.put("message_id", messageId);
		request(new PullRequest(0, "/message/get.json", params, MessageModel.class, new GetMessageCallback(this)));
	}

	public void clearMessages(int id) {

		Map<String, String> params = newParams();
		params.put("type", Integer.toString(id));
		request(new PullRequest(1, "/message/clear.json", params, new ClearMessagesCallback(this, id)));
	}

	public void getUnreadCount() {

		// Takes no parameters; the unread counts are parsed as PushModel.Data.UnRead and handled
		// by UnreadCountCallback.
		request(new PullRequest(0, "/unread/get.json", null, PushModel.Data.UnRead.class, new UnreadCountCallback(this)));
	}
}
