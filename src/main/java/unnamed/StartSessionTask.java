/*
 * Runnable that calls SessionManager.startSession; SessionManager.onStart queues it on
 * TaskExecutor.
 */
package unnamed;

final class StartSessionTask implements Runnable {

    private SessionManager manager;

    StartSessionTask(SessionManager manager) {
        this.manager = manager;
    }

    public final void run() {
        manager.startSession();
    }

}
