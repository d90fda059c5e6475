/*
 * Keeps one current Session2 in memory and in t_session, and notifies SessionSubject observers as
 * the session starts, continues, pauses and exits. onStart and onStop queue StartSessionTask and
 * SuspendSessionTask on TaskExecutor, which call startSession and suspendSession. onExit calls
 * endSession directly. The lifecycle methods are synchronized on the manager and set changed right
 * before notifying. A session is written with status 0 while in use and set to status 1 when
 * finished, and status 1 is what SessionBatchLoader selects.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

public class SessionManager extends SessionSubject implements AppStateListener {

    private static final String TAG = SessionManager.class.getSimpleName();

    /**
     * Created by the first getInstance call; later calls ignore their context argument.
     */
    private static SessionManager instance = null;

    private Context context;
    private Session2 currentSession;

    private SessionManager(Context context) {
        this.context = context;
    }

    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 删除保留时间范围之外的所有Session。
     *
     * @param retentionMillis 保留时间范围。
     */
    private void deleteSessionsOlderThan(long retentionMillis) {
        // The current time is baked into the SQL. With now = 10,000,000 and retention 3,000,000,
        // for example, rows whose end_time is at most 7,000,000 are deleted. A null end_time makes
        // the comparison null, so such rows are kept.
        String whereClause = "(" + System.currentTimeMillis() + " - end_time >= " + retentionMillis + ")";
        AnalyticsDatabase.getInstance(context).delete2("t_session", whereClause, null);
    }

    /**
     * 创建新的Session。
     */
    private void createSession(String newSessionId) {
        // A null or empty ID returns early and leaves currentSession unchanged.
        if (newSessionId == null || TextUtils.isEmpty(newSessionId)) {
            return;
        }

        final long timeMillis = System.currentTimeMillis();

        // 创建新的Session。
        AnalyticsDatabase database = AnalyticsDatabase.getInstance(context);
        ContentValues values = new ContentValues();
        values.put("session_id", newSessionId);
        values.put("start_time", timeMillis);

        // The in-memory session is set only if the insert succeeds. A failed insert clears
        // currentSession, so a later suspend or exit only logs a warning and returns.
        if (database.insert2("t_session", null, values) != -1) {
            currentSession = new Session2();
            currentSession.sessionId = newSessionId;
            currentSession.startTime = timeMillis;

            AnalyticsLogger.logDebug(TAG, "创建新的Session：" + currentSession.toString());
            AnalyticsLogger.logConsole("创建新的Session：" + currentSession.toString());
            AnalyticsLogger.logToFile("创建新的Session。");
        } else {
            currentSession = null;
        }
    }

    /**
     * 结束指定的Session。
     *
     * @param sessionId Session标识符。
     */
    private static boolean markSessionFinished(String sessionId) {
        // Returns true only when at least one row with that ID was set to status 1.
        if (sessionId == null || TextUtils.isEmpty(sessionId)) {
            return false;
        }

        AnalyticsDatabase database = AnalyticsDatabase.getInstance(AppState.getInstance().getContext());
        ContentValues values = new ContentValues();
        values.put("status", 1);

        return database.update2("t_session", values, "session_id = ?", new String[]{sessionId}) > 0;
    }

    final synchronized void startSession() {
        // First call in this process: load the newest t_session row by _id, mark it finished,
        // prune old sessions with the configured retention, then open a new session.
        if (currentSession == null) {
            // 读取最近的Session，如果存在未正常终结的Session自动结束，并删除过期的Session。
            Cursor cursor = AnalyticsDatabase.getInstance(context).rawQuery2("SELECT * FROM t_session ORDER BY _id DESC LIMIT 0,1");
            if (cursor != null && cursor.moveToFirst()) {
                Session2 session = new Session2();
                session.sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
                session.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
                session.endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
                // The row's status goes into sequence; suspendSession and endSession act only
                // while it is 0.
                session.sequence = cursor.getInt(cursor.getColumnIndex("status"));
                currentSession = session;
            }
            if (cursor != null) {
                cursor.close();
            }

            // 如果存在未正常终结的Session，自动结束该Session。
            if (currentSession != null && markSessionFinished(currentSession.sessionId)) {
                if (currentSession != null) {
                    AnalyticsLogger.logDebug(TAG, "结束旧的Session：" + currentSession.toString());
                    AnalyticsLogger.logToFile("结束旧的Session。");
                    AnalyticsLogger.logConsole("结束旧的Session：" + currentSession.toString());
                }
            }

            // 删除过期的Session。
            deleteSessionsOlderThan(AppState.getInstance().getSessionRetention());

            // 创建新的Session。
            createSession(generateSessionId());

            // Observers get onSessionEnd with the newly created session, or with null if the
            // insert failed.
            changed = true;
            notifySessionEnd(currentSession);
        } else {
            // 判断当前Session是否已经超时。
            boolean sessionTimeout = (System.currentTimeMillis() - currentSession.endTime) > AppState.getInstance().getSessionInterval();

            if (sessionTimeout) {
                // 如果已经超时，自动结束该Session。
                if (markSessionFinished(currentSession.sessionId)) {
                    AnalyticsLogger.logDebug(TAG, "超时，结束旧的Session：" + currentSession.toString());
                    AnalyticsLogger.logToFile("超时，结束旧的Session。");
                    AnalyticsLogger.logConsole("超时，结束旧的Session：" + currentSession.toString());
                }

                // 删除过期的Session。
                deleteSessionsOlderThan(7776000000l);

                // 创建新的Session。
                createSession(generateSessionId());

                changed = true;
                notifySessionEnd(currentSession);
            } else {
                // Within the interval the same session continues, and observers get
                // onSessionStart.
                changed = true;
                notifySessionStart(currentSession);
            }
        }
    }

    final synchronized void suspendSession() {
        if (currentSession == null) {
            AnalyticsLogger.logWarn(TAG, "非法操作，请检查是否先调用了onStartSession()。");
            return;
        }

        // Only a session with sequence 0 is updated; a session loaded with a nonzero status is
        // left alone.
        if (currentSession.sequence != 0) {
            return;
        }

        // Writes end_time = now and status 0; the timeout check in startSession later measures
        // from this end time.
        updateSessionEndTime(); // 更新Session的结束时间。

        changed = true;
        notifySessionUpdate(currentSession);
    }

    private synchronized void endSession() {
        if (currentSession == null) {
            AnalyticsLogger.logWarn(TAG, "非法操作，请检查是否先调用了onStartSession()。");
            return;
        }

        if (currentSession.sequence != 0) {
            return;
        }

        // Same write as suspendSession, but observers get onSessionReset, and it runs on the
        // calling thread rather than through TaskExecutor.
        updateSessionEndTime(); // 更新Session的结束时间。

        changed = true;
        notifySessionReset(currentSession);
    }

    /**
     * 更新Session信息。
     */
    private void updateSessionEndTime() {
        if (currentSession != null) {
            currentSession.endTime = System.currentTimeMillis();
            AnalyticsDatabase database = AnalyticsDatabase.getInstance(context);
            ContentValues values = new ContentValues();
            values.put("end_time", currentSession.endTime);
            values.put("status", 0);
            // If no row matches, the in-memory endTime stays updated and nothing is logged.
            if (database.update2("t_session", values, "session_id = ?", new String[]{currentSession.sessionId}) > 0) {
                AnalyticsLogger.logDebug(TAG, "更新Session信息：" + currentSession.toString());
            }
        }
    }

    private static String generateSessionId() {
        long time = System.currentTimeMillis();
        double rand = Math.random();
        // The ID is the MD5 of the current millisecond time concatenated with the Math.random()
        // value as a string.
        return Md5Utils.md5(String.valueOf(time) + String.valueOf(rand));
    }

    @Override
    public final void onStart() {
        // Queued on TaskExecutor instead of run inline; onExit, by contrast, calls endSession
        // directly.
        TaskExecutor.getInstance().execute(new StartSessionTask(this));
    }

    @Override
    public final void onStop() {
        TaskExecutor.getInstance().execute(new SuspendSessionTask(this));
    }

    @Override
    public final void onExit() {
        endSession();
    }

}
