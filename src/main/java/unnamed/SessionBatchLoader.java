/*
 * Reads finished sessions, together with the events, event params and launches that belong to
 * them, from AnalyticsDatabase into one LogEntity for upload. It can afterwards delete a batch's
 * sessions by ID. A session counts as finished when it has an ID and start and end times, its end
 * is not before its start, and its status is 1. The event and launch queries repeat this test
 * through a join on session_id, so all three lists cover the same sessions.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

public class SessionBatchLoader {

    private static final String TAG = SessionBatchLoader.class.getSimpleName();

    /**
     * Issues one delete against t_session per session in the batch. Elements are cast to Session2,
     * so any other element type throws ClassCastException.
     */
    public static void deleteBatchSessions(LogEntity entity) {
        AnalyticsDatabase database = AnalyticsDatabase.getInstance(AppState.getInstance().getContext());
        for (Object s : entity.sessions) {
            database.delete2("t_session", "session_id = ?", new String[]{((Session2) s).sessionId});
        }
    }

    /**
     * 获取所有已经结束的Session及其下的Event和Launch信息。
     *
     * @return 包含已经结束的Session、Event和Launch信息的LogEntity。
     */
    public final LogEntity loadPendingBatch() {
        Context context = AppState.getInstance().getContext();

        LogEntity entity = new LogEntity(context);

        AnalyticsDatabase database = AnalyticsDatabase.getInstance(context);

        // 1：读取Session信息。
        Cursor sessionCursor = database.rawQuery2("SELECT * FROM t_session WHERE session_id IS NOT NULL AND start_time IS NOT NULL AND end_time IS NOT NULL AND end_time >= start_time AND status = 1");
        // Only rows set to status 1 by SessionManager.markSessionFinished qualify; a session still
        // in use is written with status 0 and is skipped. A null cursor leaves the session list as
        // LogEntity created it.
        if (sessionCursor != null) {
            while (sessionCursor.moveToNext()) {
                Session2 session = new Session2();
                session.sessionId = sessionCursor.getString(sessionCursor.getColumnIndex("session_id"));
                session.startTime = sessionCursor.getLong(sessionCursor.getColumnIndex("start_time"));
                session.endTime = sessionCursor.getLong(sessionCursor.getColumnIndex("end_time"));
                entity.sessions.add(session);
            }
            sessionCursor.close();
        }

        // 2：读取Event信息。
        Cursor eventCursor = database.rawQuery2("SELECT events._id, events.event_id, events.session_id, events.start_time, events.duration FROM t_event AS events INNER JOIN t_session AS sessions ON events.session_id = sessions.session_id WHERE events.event_id IS NOT NULL AND events.start_time IS NOT NULL AND sessions.start_time IS NOT NULL AND sessions.end_time IS NOT NULL AND sessions.end_time >= sessions.start_time AND sessions.status = 1");
        if (eventCursor != null) {
            while (eventCursor.moveToNext()) {
                EventRecord eventRecord = new EventRecord();
                // The _id is kept because the param lookup below matches t_param.event_minor_id
                // against it.
                eventRecord.id = eventCursor.getLong(eventCursor.getColumnIndex("_id"));
                eventRecord.eventId = eventCursor.getString(eventCursor.getColumnIndex("event_id"));
                eventRecord.sessionId = eventCursor.getString(eventCursor.getColumnIndex("session_id"));
                eventRecord.startTime = eventCursor.getLong(eventCursor.getColumnIndex("start_time"));
                eventRecord.duration = eventCursor.getDouble(eventCursor.getColumnIndex("duration"));

                // 读取该事件下的所有参数。
                Cursor eventParamCursor = AnalyticsDatabase.getInstance(AppState.getInstance().getContext()).rawQueryWithArgs("SELECT * FROM t_param WHERE event_minor_id = ? AND event_id = ?", eventRecord.id + "", eventRecord.eventId);
                // Params are matched on both the row _id, passed as a string, and the event ID, so
                // two events sharing an event_id each get only their own params. This runs one
                // extra query per event row.
                if (eventParamCursor != null) {
                    while (eventParamCursor.moveToNext()) {
                        // Param key and value pairs are stored in AnalyticsLogger objects.
                        AnalyticsLogger eventParam = new AnalyticsLogger();
                        eventParam.key = eventParamCursor.getString(eventParamCursor.getColumnIndex("param_name"));
                        eventParam.value = eventParamCursor.getString(eventParamCursor.getColumnIndex("param_value"));
                        eventRecord.params.add(eventParam);
                    }

                    eventParamCursor.close();
                }

                // The event is added even when it has no params or the param cursor is null.
                entity.events.add(eventRecord);
            }

            eventCursor.close();
        }

        // 3：读取Launch信息。
        Cursor launchCursor = database.rawQuery2("SELECT launches.session_id, launches.start_time, launches.duration FROM t_launch AS launches INNER JOIN t_session AS sessions ON launches.session_id = sessions.session_id WHERE launches.session_id IS NOT NULL AND launches.start_time IS NOT NULL AND sessions.start_time IS NOT NULL AND sessions.end_time IS NOT NULL AND sessions.end_time >= sessions.start_time AND sessions.status = 1");
        // The launch query does not select _id, so LaunchRecord.id stays at its default for every
        // loaded launch.
        if (launchCursor != null) {
            while (launchCursor.moveToNext()) {
                LaunchRecord launchRecord = new LaunchRecord();
                launchRecord.sessionId = launchCursor.getString(launchCursor.getColumnIndex("session_id"));
                launchRecord.startTime = launchCursor.getLong(launchCursor.getColumnIndex("start_time"));
                launchRecord.duration = launchCursor.getDouble(launchCursor.getColumnIndex("duration"));
                entity.launches.add(launchRecord);
            }

            launchCursor.close();
        }

        // Returns the entity with whatever rows were read, possibly none; it is never null.
        return entity;
    }

}
