/*
 * Thread that sends one LogEntity batch. Once the filter accepts it, the batch is serialized by
 * toBytes, passed with AppState's key values through NativeProcessor.a, and posted to the upload
 * URL with an UploadCallback. Each path that stops before posting clears the uploader's uploading
 * mark so that later upload calls can proceed; after posting, this thread leaves the mark as it
 * is.
 */
package unnamed;

import com.renvozo.library.analytics.dataprocessor.NativeProcessor;

import java.io.IOException;

final class UploadThread extends Thread
{
	/**
	 * Kept so that UploadCallback, which receives this thread, can reach the uploader.
	 */
	final LogUploader uploader;
	private UploadFilter filter;
	LogEntity log;
	
	public UploadThread(final LogUploader uploader, final UploadFilter filter, final LogEntity log) {
		this.uploader = uploader;
		this.filter = filter;
		this.log = log;
	}

	@Override
	public final void run() {
		try {
			// With a null filter or log, uploading is cleared and nothing is
			// sent.
			if (this.filter != null && this.log != null) {
				if (!this.filter.accept(this.log)) {
					this.uploader.uploading = false;
				}
				else {
					byte[] toBytes = null;
					try {
						toBytes = this.log.toBytes();
					}
					catch (IOException e) {
						AnalyticsLogger.error(LogUploader.TAG, "无法解析数据。");
					}
					// A null here means toBytes threw.
					if (toBytes == null) {
						this.uploader.uploading = false;
						AnalyticsLogger.error(LogUploader.TAG, "无法对数据进行格式转换，终止上传数据。");
						AnalyticsLogger.logToFile("无法对数据进行格式转换，终止上传数据。");
						AnalyticsLogger.logConsole("无法对数据进行格式转换，终止上传数据。");
					}
					else {
						final NativeProcessor nativeProcessor = new NativeProcessor();
						final String appKey = AppState.getInstance().getAppKey();
						final String secretKey = AppState.getInstance().getPassword();
						final int keyVersion = AppState.getInstance().getVersion();
						final String publicKey = AppState.getInstance().getRsaKey();
						// Called with the context, app key, key version, password, RSA key, the
						// serialized bytes and 2; a null result ends the attempt.
						final byte[] encrypted = nativeProcessor.a(AppState.getInstance().getContext(), appKey, keyVersion, secretKey, publicKey, toBytes, 2);
						if (encrypted == null) {
							this.uploader.uploading = false;
							AnalyticsLogger.error(LogUploader.TAG, "数据错误，终止上传数据。");
							AnalyticsLogger.logToFile("数据错误，终止上传数据。");
							AnalyticsLogger.logConsole("数据错误，终止上传数据。");
						}
						else {
							// The readable log text, not the sent bytes, goes to the console and
							// the log.
							AnalyticsLogger.logConsole("上传数据：Log=" + this.log.toString());
							AnalyticsLogger.info(LogUploader.TAG, "上传数据：Log=" + this.log.toString());
							new HttpClient().post(AppState.getInstance().getUploadLogUrl(), encrypted, new UploadCallback(this));
						}
					}
				}
			}
			else {
				this.uploader.uploading = false;
			}
		}
		catch (Exception e) {
			this.uploader.uploading = false;
			e.printStackTrace();
		}
	}
}
