/*
 * Runnable queued by AppLifecycle.onAppStop; it removes one start from the count and notifies
 * listeners once the count drops to zero.
 */
package unnamed;

final class AppStopTask implements Runnable
{
	private AppLifecycle app;
	
	AppStopTask(final AppLifecycle app) {
		this.app = app;
	}
	
	@Override
	public final void run() {
		final AppLifecycle app = this.app;
		// Decrementing first means that after two starts the first stop leaves 1 and stays silent,
		// while the second reaches 0 and calls notifyStop.
		--app.startCount;
		if (this.app.startCount == 0) {
			this.app.changed = true;
			this.app.notifyStop();
			AnalyticsLogger.info(AppLifecycle.TAG, "应用程序关闭");
		}
	}
}
