/*
 * Runnable that calls SessionManager.suspendSession; SessionManager.onStop queues it on
 * TaskExecutor.
 */
package unnamed;

final class SuspendSessionTask implements Runnable {

    private SessionManager manager;

    SuspendSessionTask(SessionManager manager) {
        this.manager = manager;
    }

    public final void run() {
        manager.suspendSession();
    }

}
