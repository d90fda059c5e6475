/*
 * Runs on the executor when a session ends. It adopts the given session, deletes each still-timed
 * event's row from t_event, which also removes its parameters through the trigger, and then
 * empties the list.
 */
package unnamed;

import java.util.List;

// 会话转换任务

final class SessionSwitchTask implements Runnable {
    private EventManager owner; // 宿主
    private Session2 session;

    SessionSwitchTask(EventManager eventManager, Session2 session) {
        this.owner = eventManager;
        this.session = session;
    }

    @Override
    public final void run() {
        owner.currentSession = session;
        // 删除无效的计时事件
        final AnalyticsDatabase instance = AnalyticsDatabase.getInstance(owner.context);
        for (final EventRecord eventRecord : (List<EventRecord>) owner.timedEvents) {
            instance.delete2("t_event", "_id = ? AND event_id = ?", new String[]{"" + eventRecord.id, "" + eventRecord.eventId});
            AnalyticsLogger.logWarn(EventManager.TAG, "删除无效的计时事件：" + eventRecord.toString());
        }
        // Cleared even if a delete failed, since delete2 reports failure only as a count of 0.
        owner.timedEvents.clear();
    }
}
