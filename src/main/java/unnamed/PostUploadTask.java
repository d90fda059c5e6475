/*
 * Deletes the uploaded session batch that the callback's UploadThread holds in its log field.
 */
package unnamed;

/**
 * 上传成功后执行的后续任务
 */

final class PostUploadTask implements Runnable
{
	private UploadCallback mCallback;

	PostUploadTask(UploadCallback callback) {
		mCallback = callback;
	}

	@Override
	public final void run(){
		new SessionBatchLoader();
		SessionBatchLoader.deleteBatchSessions(mCallback.uploader.log);
	}
}
