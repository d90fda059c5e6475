/*
 * Singleton that turns app start and stop calls into listener notifications run on the shared
 * TaskExecutor. AppStartTask and AppStopTask keep a running start count in startCount, so
 * listeners hear only the first start and the final stop. Exit is different: it notifies at once,
 * on the caller's thread.
 */
package unnamed;

public class AppLifecycle extends ObservableSubject
{
	static final String TAG;
	private static AppLifecycle instance;
	/**
	 * Number of starts not yet matched by a stop; only the queued start and stop tasks read and
	 * change it.
	 */
	int startCount;
	
	static {
		TAG = AppLifecycle.class.getSimpleName();
		AppLifecycle.instance = null;
	}
	
	private AppLifecycle() {
		this.startCount = 0;
	}
	
	public static AppLifecycle getInstance() {
		if (AppLifecycle.instance == null) {
			synchronized (AppLifecycle.class) {
				if (AppLifecycle.instance == null) {
					AppLifecycle.instance = new AppLifecycle();
				}
			}
		}
		return AppLifecycle.instance;
	}
	
	public final synchronized void onAppStart() {
		TaskExecutor.getInstance().execute(new AppStartTask(this));
	}
	
	public final synchronized void onAppStop() {
		TaskExecutor.getInstance().execute(new AppStopTask(this));
	}
	
	public final synchronized void onAppExit() {
		// changed must be set first, because notifyExit does nothing unless it is true.
		this.changed = true;
		this.notifyExit();
	}
}
