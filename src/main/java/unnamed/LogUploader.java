/*
 * Singleton gate for uploads: upload queues an UploadTask only when no upload is marked in
 * progress, and UploadThread clears the mark whenever it stops without sending.
 */
package unnamed;

public class LogUploader
{
	static final String TAG;
	private static LogUploader instance;
	/**
	 * Set under this object's lock in upload; UploadThread clears it from another thread without
	 * taking the lock.
	 */
	boolean uploading;
	
	static {
		TAG = LogUploader.class.getSimpleName();
		LogUploader.instance = null;
	}
	
	private LogUploader() {
		this.uploading = false;
	}
	
	public static LogUploader getInstance() {
		if (LogUploader.instance == null) {
			synchronized (LogUploader.class) {
				if (LogUploader.instance == null) {
					LogUploader.instance = new LogUploader();
				}
			}
		}
		return LogUploader.instance;
	}
	
	public final synchronized void upload(final UploadFilter uploadFilter) {
		// A call made while uploading is true is dropped, not queued, so its filter is never
		// consulted.
		if (!this.uploading) {
			this.uploading = true;
			TaskExecutor.getInstance().execute(new UploadTask(this, uploadFilter));
		}
	}
}
