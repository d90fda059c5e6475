/*
 * Runs on the executor when a session starts: it sets the launch manager's session and opens a new
 * launch.
 */
package unnamed;

final class StartLaunchTask implements Runnable{
    private LaunchManager owner;
    private Session2 session;

    StartLaunchTask(final LaunchManager launchManager, final Session2 session) {
        this.owner = launchManager;
        this.session = session;
    }

    @Override
    public final void run() {
        owner.currentSession = session;
        owner.startLaunch();
    }
}
