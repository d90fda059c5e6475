/*
 * Runs on the executor when a session starts and only makes that session the event manager's
 * current one.
 */
package unnamed;

// 设置会话任务

final class SessionSetTask implements Runnable {
    private EventManager owner; // 宿主
    private Session2 session;

    SessionSetTask(EventManager eventManager, Session2 session) {
        this.owner = eventManager;
        this.session = session;
    }

    @Override
    public final void run() {
        owner.currentSession = session;
    }
}
