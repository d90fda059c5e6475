/*
 * HTTP callback for the config download: it parses the JSON reply and stores the upload strategy,
 * both intervals and the fetch time in AppState, logging the start and any failure.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigCallbackImpl implements HttpCallback
{
	/**
	 * The task argument is not kept.
	 */
	ConfigCallbackImpl(final ConfigUpdateTask configUpdateTask) {
	}
	
	@Override
	public final void onStart() {
		AnalyticsLogger.info(ConfigUpdater.TAG, "开始更新配置信息。");
	}
	
	@Override
	public final void onSuccess(final String s) {
		try {
			final JSONObject jsonObject = new JSONObject(s);
			// Missing keys fall back to defaults: up_time 90000, session_time 10000, up_method 1.
			final long upTime = jsonObject.optLong("up_time", 90000L);
			final long sessionTime = jsonObject.optLong("session_time", 10000L);
			final int upMethod = jsonObject.optInt("up_method", 1);
			AppState.getInstance().setUploadLogStrategy(upMethod);
			// Both intervals are scaled by 1000 before storing, so the default up_time of 90000 is
			// stored as 90,000,000.
			AppState.getInstance().setUploadLogInterval(upTime * 1000L);
			AppState.getInstance().setSessionInterval(sessionTime * 1000L);
			// The time is recorded only after a successful parse, so after a bad reply or a
			// failure ConfigUpdateTask fetches again on its next run.
			AppState.getInstance().setLastConfigTime(System.currentTimeMillis());
			AnalyticsLogger.logToFile("成功从服务器获取配置信息。");
		}
		catch (JSONException ex) {
			AnalyticsLogger.error(ConfigUpdater.TAG, "无法转换数据。");
		}
	}
	
	@Override
	public final void onFinish() {
	}
	
	@Override
	public final void onFailure(final String str) {
		AnalyticsLogger.error(ConfigUpdater.TAG, "无法从服务器拉取配置信息：" + str);
		AnalyticsLogger.logConsole("无法从服务器拉取配置信息：" + str);
		AnalyticsLogger.logToFile("无法从服务器拉取配置信息：" + str);
	}
}
