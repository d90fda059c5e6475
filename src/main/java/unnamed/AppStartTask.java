/*
 * Runnable queued by AppLifecycle.onAppStart; on the first start (count 0) it notifies listeners,
 * then counts the start.
 */
package unnamed;

final class AppStartTask implements Runnable
{
	private AppLifecycle app;
	
	AppStartTask(final AppLifecycle app) {
		this.app = app;
	}
	
	@Override
	public final void run() {
		// Checking before incrementing means only the 0→1 step notifies; two starts give one
		// onStart.
		if (this.app.startCount == 0) {
			this.app.changed = true;
			this.app.notifyStart();
			AnalyticsLogger.info(AppLifecycle.TAG, "应用程序启动。");
		}
		final AppLifecycle app = this.app;
		++app.startCount;
	}
}
