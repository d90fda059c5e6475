/*
 * Runnable queued by LogUploader that loads the pending batch with SessionBatchLoader and hands it
 * to a new UploadThread.
 */
package unnamed;

final class UploadTask implements Runnable
{
	private LogUploader uploader;
	private UploadFilter filter;
	
	UploadTask(final LogUploader uploader, final UploadFilter filter) {
		this.uploader = uploader;
		this.filter = filter;
	}
	
	@Override
	public final void run() {
		// Loading runs on the executor, while sending runs on a thread of its own.
		new UploadThread(this.uploader, this.filter, new SessionBatchLoader().loadPendingBatch()).start();
	}
}
