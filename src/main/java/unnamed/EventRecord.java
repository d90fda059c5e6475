/*
 * Holds one event row: its session, start timestamp, duration and the key/value params attached to
 * it. SessionBatchLoader fills these fields from t_event and t_param.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件信息。
 */
public final class EventRecord {

    /**
     * 事件归属的会话ID。
     */
    public String sessionId;

    /**
     * 本事件记录的ID。
     */
    public long id;

    /**
     * 事件ID。
     */
    public String eventId;

    /**
     * 该事件开始时的时间戳。
     */
    public long startTime;

    /**
     * 该事件的持续时间。
     */
    public double duration;

    /**
     * 附加参数列表。
     */
    public List<AnalyticsLogger> params = new ArrayList();

    @Override
    public final String toString() {
        // Prints only the scalar fields; the params list is left out of the string.
        return "{" +
                "_id=" + id +
                ", session_id='" + sessionId + '\'' +
                ", event_id='" + eventId + '\'' +
                ", start_time=" + startTime +
                ", duration=" + duration +
                '}';
    }

}
