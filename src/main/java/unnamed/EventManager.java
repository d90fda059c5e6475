/*
 * Records custom events for the current session into t_event and t_param and tells registered
 * observers about each new event. Public calls and session callbacks only queue tasks on the task
 * executor. Those tasks set currentSession, read or clear timedEvents and call insertEvent, so
 * these fields are shared with the task classes. onSessionStart only adopts the session, while
 * onSessionEnd also purges timed events; update and reset are ignored.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventManager extends EventObservable implements SessionObserver {

    // 宿主程序的上下文
    Context context;
    // 当前会话
    Session2 currentSession;
    // 计时事件列表
    List timedEvents = new ArrayList();

    private static EventManager instance;
    static final String TAG = EventManager.class.getSimpleName();

    private EventManager(Context context) {
        this.context = context;
    }

    public static EventManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager(context);
                }
            }
        }
        return instance;
    }

    // 插入事件
    final long insertEvent(final String sessionId, final String eventId, final long startTime, final long duration, final Map map) {
        // Returns the new t_event row id, or -1 when the event row or any parameter row fails; in
        // that case nothing is committed.
        long rowId = -1L;
        final AnalyticsDatabase instance = AnalyticsDatabase.getInstance(context);  // 打开数据库
        // The transaction holds the database connection, so it also holds the helper's lock, which
        // every other write takes before the connection (the crash handler ends the session from the
        // crashing thread); taken the other way round, the two threads waited on each other.
        synchronized (instance) {
            try {
                instance.beginTransaction2(); // 启动事务
                final ContentValues values = new ContentValues();
                values.put("session_id", sessionId);
                values.put("event_id", eventId);
                values.put("start_time", startTime);
                values.put("duration", duration);
                rowId = instance.insert2("t_event", null, values);

                // map 是否为空
                if (rowId != -1L && map != null) {
                    // 遍历map
                    for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                        final Map.Entry entry = (Map.Entry) iterator.next();
                        // Each parameter row carries the event's row id as event_minor_id. For
                        // example, event "click" stored as row 7 with {"page":"home"} adds one
                        // t_param row (click, 7, page, home). Keys and values must be Strings,
                        // otherwise the cast throws and the whole insert returns -1.
                        final ContentValues paramValues = new ContentValues();
                        paramValues.put("event_id", eventId);
                        paramValues.put("event_minor_id", rowId);
                        paramValues.put("param_name", (String) entry.getKey());
                        paramValues.put("param_value", (String) entry.getValue());
                        if (instance.insert2("t_param", null, paramValues) == -1L) {
                            rowId = -1L;
                            break;
                        }
                    }
                }
                // Only a complete event and parameter set is marked successful; otherwise
                // endTransaction2 rolls the partial writes back.
                if (rowId != -1L) {
                    instance.setTransactionSuccessful2(); // 标记事务成功
                }
            } catch (Exception ex) {
                rowId = -1L;
                AnalyticsLogger.logDebug(EventManager.TAG, "无法创建新的事件[" + eventId + "]：" + ex.getMessage());
            } finally {
                instance.endTransaction2();
            }
        }
        return rowId;
    }

    // 记录事件（公共方法）
    public final synchronized void recordEvent(final String eventId, final Map map) {
        // Returns at once and gives the caller no result, because checks and storage run later on
        // the executor; the map is read at that later time, so the caller must not change it
        // afterwards.
        TaskExecutor.getInstance().execute(new RecordEventTask(this, eventId, map));
    }

    @Override
    public final void onSessionStart(final Session2 session) {
        TaskExecutor.getInstance().execute(new SessionSetTask(this, session));
    }

    @Override
    public final void onSessionEnd(final Session2 session) {
        TaskExecutor.getInstance().execute(new SessionSwitchTask(this, session));
    }

    @Override
    public final void onSessionUpdate(final Session2 session) {
    }

    @Override
    public final void onSessionReset(final Session2 session) {
    }
}
