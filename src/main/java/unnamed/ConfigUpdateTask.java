/*
 * Runnable queued by ConfigUpdater that fetches "<download url><app key>.json" with
 * ConfigCallbackImpl once the configured interval has passed since the last successful fetch.
 */
package unnamed;

final class ConfigUpdateTask implements Runnable
{
	private ConfigUpdater owner;
	
	ConfigUpdateTask(final ConfigUpdater owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// Runs only when elapsed time is at least the interval and no fetch is marked in progress;
		// a fetch 1000 ms ago with a 5000 ms interval does nothing.
		if (System.currentTimeMillis() - AppState.getInstance().getLastConfigTime() >= AppState.getInstance().getConfigUpdateInterval() && !this.owner.updating) {
			this.owner.updating = true;
			final String appKey = AppState.getInstance().getAppKey();
			final String url = AppState.getInstance().getDownloadConfigUrl() + appKey + ".json";
			new HttpClient().get(url, new ConfigCallbackImpl(this));
			this.owner.updating = false;
		}
	}
}
