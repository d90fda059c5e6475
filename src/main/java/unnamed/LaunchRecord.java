/*
 * Plain holder for one launch row: its session, start timestamp and duration. SessionBatchLoader
 * fills these from t_launch joined to finished sessions.
 */
package unnamed;

/**
 * 应用程序启动运行信息。
 */
public final class LaunchRecord {

    /**
     * 数据记录的唯一标识。
     */
    public long id;

    /**
     * 启动事件开始时间戳。
     */
    public long startTime;

    /**
     * 该次启动运行所属的会话ID。
     */
    public String sessionId;

    /**
     * 启动运行的持续时间。
     */
    public double duration;

    @Override
    public final String toString() {
        return "{" +
                "_id=" + id +
                ", start_time=" + startTime +
                ", session_id='" + sessionId + '\'' +
                ", duration=" + duration +
                '}';
    }

}
