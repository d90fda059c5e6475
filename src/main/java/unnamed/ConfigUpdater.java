/*
 * Singleton entry point for config refresh: requestUpdate queues a ConfigUpdateTask on
 * TaskExecutor, and that task does the interval check and the download.
 */
package unnamed;

public class ConfigUpdater
{
	static final String TAG;
	private static ConfigUpdater instance;
	/**
	 * Set by ConfigUpdateTask around its HTTP call so that overlapping runs skip the fetch.
	 */
	boolean updating;
	
	static {
		TAG = ConfigUpdater.class.getSimpleName();
		ConfigUpdater.instance = null;
	}
	
	private ConfigUpdater() {
		this.updating = false;
	}
	
	public static ConfigUpdater getInstance() {
		if (ConfigUpdater.instance == null) {
			synchronized (ConfigUpdater.class) {
				if (ConfigUpdater.instance == null) {
					ConfigUpdater.instance = new ConfigUpdater();
				}
			}
		}
		return ConfigUpdater.instance;
	}
	
	/**
	 * Each call queues a task; a task whose interval hasn't elapsed does nothing, so frequent
	 * calls cost little.
	 */
	public final synchronized void requestUpdate() {
		TaskExecutor.getInstance().execute(new ConfigUpdateTask(this));
	}
}
