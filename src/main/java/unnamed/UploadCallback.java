/*
 * Handles the HTTP result of one UploadThread upload. Success requires the response body to be
 * exactly "T". Any other body and every request failure are logged to the file, to the info log
 * and to the console. On success the callback marks AppState as uploaded, queues PostUploadTask on
 * TaskExecutor and records the upload time.
 */
package unnamed;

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
		// The comparison is exact. A body "T\r\n" still passes because HttpClient drops line
		// terminators, but " T" or "t" counts as a failure.
		if (data == null || !data.equals("T"))
		{
			AnalyticsLogger.logToFile("数据上传失败：" + data);
			AnalyticsLogger.info(LogUploader.TAG, "数据上传失败：" + data);
			AnalyticsLogger.logConsole("数据上传失败：" + data);
		}
		else
		{
			if (!AppState.getInstance().hasUploaded()) AppState.getInstance().setHasUploaded(true);

			// 在后台线程中执行上传后的处理
			TaskExecutor.getInstance().execute(new PostUploadTask(this));
			// The time is stored straight after the deletion is queued, so it does not wait for
			// PostUploadTask to finish.
			AppState.getInstance().setLastUploadTime(System.currentTimeMillis());

			AnalyticsLogger.logToFile("数据上传成功。");
			AnalyticsLogger.info(LogUploader.TAG, "数据上传成功。");
			AnalyticsLogger.logConsole("数据上传成功。");
		}
	}

	@Override
	public final void onFailure(String error)
	{
			AnalyticsLogger.logToFile("数据上传失败：" + error);
			AnalyticsLogger.info(LogUploader.TAG, "数据上传失败：" + error);
			AnalyticsLogger.logConsole("数据上传失败：" + error);
	}

	@Override
	public final void onFinish()
	{
		// Runs after every request outcome, success or failure, and lets the next upload start.
		uploader.uploader.uploading = false;
	}
}
