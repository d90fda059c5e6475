/*
 * Checks and stores one event on the executor thread. It needs a current session and a non-empty
 * id, and it rejects ids that are being timed and clocks earlier than the session start. It then
 * inserts the event with duration 0. On success it sets the manager's changed flag and notifies
 * observers, using the parameter form only when params is non-null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

// 记录事件任务

final class RecordEventTask implements Runnable {
    private String eventId; // 事件ID
    private Map params; // 参数
    private EventManager owner;  // 宿主

    RecordEventTask(EventManager eventManager, String eventId, Map params) {
        this.owner = eventManager;
        this.eventId = eventId;
        this.params = params;
    }

    @Override
    public final void run() {
        // 会话不存在
        if(owner.currentSession == null){
            AnalyticsLogger.info(EventManager.TAG, "非法事件：Session = null。");
        }
        // 事件ID无效
        else if(eventId == null || TextUtils.isEmpty(eventId)){
            AnalyticsLogger.info(EventManager.TAG, "非法事件：eventId = null。");
        }
        else{
            // 查找同名事件的计时记录（如果存在）

            EventRecord timedEvent = null;
            // Linear search by exact id; the first match is enough to block the event.
            for(Iterator iterator = owner.timedEvents.iterator(); iterator.hasNext();){
                EventRecord eventRecord = (EventRecord) iterator.next();

                // 如果找到相同的事件ID
                if(eventRecord.eventId.equals(eventId)) {
                    timedEvent = eventRecord;
                    break;
                }
            }
            // 事件开始时间早于session开始时间？
            if(System.currentTimeMillis() < owner.currentSession.startTime) {
                // 无效记录
                AnalyticsLogger.info(EventManager.TAG, "非法事件：event.start_time < session.start_time。");
            }
            // 事件正在计时
            else if(timedEvent != null) {
                AnalyticsLogger.logWarn(EventManager.TAG, "该事件正在计时中，你必须先停止计时。");
            }
            // 有效事件
            else{
                // 保存事件记录
                long eventUid = owner.insertEvent(owner.currentSession.sessionId, eventId, System.currentTimeMillis(), 0L, params);
                // 操作数据库成功
                if(eventUid != -1L){
                    // Set just before notifying, because each notify clears the flag and returns
                    // early when it is false.
                    owner.changed = true;
                    if(params == null){
                        owner.notifyObservers(eventId);
                    }
                    else{
                        owner.notifyObserversWithParams(eventId, params);
                    }
                    AnalyticsLogger.logWarn(EventManager.TAG, "记录新的事件：EventId=" + eventId +
                            ", Params=" + (params != null ? params.toString() : "无参数"));
                    AnalyticsLogger.logToFile("记录新的事件：EventId=" + eventId +
                            ", Params=" + (params != null ? params.toString() : "无参数"));
                    AnalyticsLogger.logConsole("记录新的事件：EventId=" + eventId +
                            ", Params=" + (params != null ? params.toString() : "无参数"));
                }
            }
        }
    }
}
