/*
 * Runs on the executor when a session ends: it sets the launch manager's session and opens a new
 * launch for it.
 */
package unnamed;

final class StartLaunchOnSessionTask implements Runnable {
    private LaunchManager owner;
    private Session2 session;

    StartLaunchOnSessionTask(final LaunchManager launchManager, final Session2 session) {
        this.owner = launchManager;
        this.session = session;
    }

    @Override
    public final void run() {
        owner.currentSession = session;
        owner.startLaunch();       // 启动 Launch
    }
}
