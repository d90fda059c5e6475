package unnamed;

/**
 * Receives multipart upload progress and forwards it to the request's callback, if one is set.
 */
class UploadProgressListener implements ProgressListener {

	final HttpRequestManager manager;
	final ResponseCallback callback;

	UploadProgressListener(HttpRequestManager manager, ResponseCallback callback) {
		super();
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onProgress(long num, long totalSize) {
		Logger2.debug("httpclient", "upload content length=" + num
				+ " totalLength=" + totalSize);
		if (callback != null) {
			callback.onProgress(num, totalSize);
		}
	}

}
