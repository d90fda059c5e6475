/*
 * Tracks "launches" within the current session, storing each as a row in the t_launch table and
 * notifying LaunchSubject observers when one starts or ends. Session start, update and end
 * callbacks pass this manager and the session to task objects run by TaskExecutor, while a reset
 * ends the open launch on the calling thread. startLaunch and endLaunch are synchronized on this
 * instance and share currentLaunch, which holds at most one open launch.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

public class LaunchManager extends LaunchSubject implements SessionObserver {

    // 静态
    private static LaunchManager instance;  // 单例
    private static final String TAG = LaunchManager.class.getSimpleName(); //　标签

    // 成员变量
    private Context context;   // 宿主程序的上下文
    private LaunchRecord currentLaunch;  // 当前的Launch
    Session2 currentSession;

    // 必须通过 getInstance 创建
    private LaunchManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking; only the context from the first call is kept, and later calls ignore
     * their argument.
     */
    public static LaunchManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LaunchManager.class) {
                if (instance == null) {
                    instance = new LaunchManager(context);
                }
            }
        }
        return instance;
    }

    // 创建新的Launch（公共方法）
    @Override
    public final void onSessionStart(final Session2 session) {
        TaskExecutor.getInstance().execute(new StartLaunchTask(LaunchManager.this, session));
    }

    @Override
    public final void onSessionUpdate(final Session2 session) {
        TaskExecutor.getInstance().execute(new EndLaunchTask(LaunchManager.this, session));
    }

    @Override
    public final void onSessionEnd(final Session2 session) {
        TaskExecutor.getInstance().execute(new StartLaunchOnSessionTask(LaunchManager.this, session));
    }

    @Override
    public final void onSessionReset(final Session2 session) {
        // Stored first so that a later startLaunch takes its session id from this session.
        currentSession = session;
        this.endLaunch();
    }

    // 创建新的Launch
    final synchronized void startLaunch() {
        // 仅当currentSession和context存在时执行
        if (currentSession != null && this.context != null) {
            // Any launch still held here is replaced by the new record.
            currentLaunch = newLaunchRecord(this.context, currentSession.sessionId);
            // 如果当前Launch创建成功
            if (currentLaunch != null) {
                this.changed = true;
                // 通知Launch开始
                super.notifyLaunchStart(currentLaunch);
                // 输出日志信息
                AnalyticsLogger.logWarn(TAG, "创建新的Launch：" + currentLaunch.toString());
            }
        }
    }

    // 结束Launch
    final synchronized void endLaunch() {
        // Does nothing when no launch is open, so a repeated call is a no-op.
        if (!(currentLaunch == null || context == null)) {
            // 打开数据库
            AnalyticsDatabase instance = AnalyticsDatabase.getInstance(context);
            // 创建用于绑定数据库记录变化的ContentValue
            ContentValues contentValues = new ContentValues();
            // 修改时长（秒）
            currentLaunch.duration = (System.currentTimeMillis() - currentLaunch.startTime) / 1000.0;
            contentValues.put("duration", Double.valueOf(currentLaunch.duration));
            // 更新记录（如果更新了记录）
            if (instance.update2("t_launch", contentValues, "_id = ?", new String[]{"" + currentLaunch.id}) > 0) {
                // 输出日志信息
                AnalyticsLogger.logWarn(TAG, "结束Launch：" + currentLaunch.toString());
                // 设置已变化
                this.changed = true;
                // 通知Launch结束
                super.notifyLaunchEnd(currentLaunch);
                // 清除当前Launch
                currentLaunch = null;
            }
        }
    }

    // 创建Launch记录
    private LaunchRecord newLaunchRecord(final Context context, final String sessionId) {
        LaunchRecord launchRecord = null;
        if (!(context == null || sessionId == null)) {
            launchRecord = new LaunchRecord();
            launchRecord.startTime = System.currentTimeMillis();
            launchRecord.sessionId = sessionId;
            final AnalyticsDatabase instance = AnalyticsDatabase.getInstance(context);
            final ContentValues values = new ContentValues();
            values.put("session_id", launchRecord.sessionId);
            values.put("start_time", launchRecord.startTime);
            // Written as 0 until endLaunch stores the elapsed seconds.
            values.put("duration", 0);
            launchRecord.id = instance.insert2("t_launch", null, values);
            // insert2 gives -1 on failure; returning null then makes startLaunch skip the
            // notification.
            if (launchRecord.id == -1L) {
                launchRecord = null;
            }
            return launchRecord;
        }
        return launchRecord;
    }
}
