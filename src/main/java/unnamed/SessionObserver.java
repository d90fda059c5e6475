package unnamed;

/**
 * 实现该类可接收Session的变化通知。
 */
public interface SessionObserver {

    /**
     * 当前Session未超时、继续使用时调用。
     *
     * @param session Session信息。
     */
    void onSessionStart(Session2 session);

    /**
     * 结束旧的Session并创建新的Session后调用。
     *
     * @param session Session信息。
     */
    void onSessionEnd(Session2 session);

    /**
     * 更新当前的Session时调用。
     *
     * @param session Session信息。
     */
    void onSessionUpdate(Session2 session);

    /**
     * 退出时更新当前的Session后调用。
     *
     * @param session Session信息。
     */
    void onSessionReset(Session2 session);

}
