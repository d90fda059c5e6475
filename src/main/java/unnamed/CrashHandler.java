/*
 * Uncaught-exception handler that first reports an app exit to AppLifecycle listeners and then
 * passes the exception to the default handler that existed when it was built.
 */
package unnamed;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
	static {
		CrashHandler.class.getSimpleName();
	}
	
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	public CrashHandler() {
		// Captured at construction, so an instance must be built before it is installed as the
		// default.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	@Override
	public void uncaughtException(final Thread thread, final Throwable t) {
		AppLifecycle.getInstance().onAppExit();
		// With no earlier handler, the exception goes no further.
		if (this.defaultHandler != null) {
			this.defaultHandler.uncaughtException(thread, t);
		}
	}
}
