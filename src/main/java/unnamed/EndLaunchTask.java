/*
 * Runs on the task executor when a session updates: it gives the session to the launch manager and
 * ends the launch that is open there.
 */
package unnamed;

final class EndLaunchTask implements Runnable {
    private LaunchManager owner;
    private Session2 session;

    EndLaunchTask(final LaunchManager launchManager, final Session2 session) {
        this.owner = launchManager;
        this.session = session;
    }

    @Override
    public final void run() {
        owner.currentSession = session;
        owner.endLaunch();        // 结束 Launch
    }
}
