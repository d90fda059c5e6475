package unnamed;

/**
 * Reports the result of one upload run back to its UploadThread and updates AppState on success.
 */
final class UploadCallback implements HttpCallback
{
	final UploadThread uploader;
	UploadCallback(UploadThread uploader) {
		this.uploader = uploader;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onSuccess(String data)
	{
		// Only the exact body "T" counts as success; null or any other text is logged as a failure
		// to all three logs.
		if (data == null || !data.equals("T"))
		{
			AnalyticsLogger.logMessage("数据上传失败：" + data);
			AnalyticsLogger.logTaggedMessage(LogUploader.TAG, "数据上传失败：" + data);
			AnalyticsLogger.recordMessage("数据上传失败：" + data);
		}
		else
		{
			if (!AppState.getInstance().hasUploaded()) AppState.getInstance().setHasUploaded(true);

			// 在后台线程中执行上传后的处理
			TaskExecutor.getInstance().execute(new PostUploadTask(this));
			// The upload time is stamped once the delete task is queued, not after it has run.
			AppState.getInstance().setLastUploadTime(System.currentTimeMillis());

			AnalyticsLogger.logMessage("数据上传成功。");
			AnalyticsLogger.logTaggedMessage(LogUploader.TAG, "数据上传成功。");
			AnalyticsLogger.recordMessage("数据上传成功。");
		}
	}

	@Override
	public final void onFailure(String error)
	{
			AnalyticsLogger.logMessage("数据上传失败：" + error);
			AnalyticsLogger.logTaggedMessage(LogUploader.TAG, "数据上传失败：" + error);
			AnalyticsLogger.recordMessage("数据上传失败：" + error);
	}

	@Override
	public final void onFinish()
	{
		// Runs after every request outcome, success or failure, passing false.
		LogUploader.access$3500(uploader.logUploader, false);
	}
}
