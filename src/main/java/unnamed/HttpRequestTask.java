package unnamed;

import java.io.File;
import java.util.HashMap;

/**
 * Captures one request's arguments so enqueue can run executeRequest on a pool thread.
 */
class HttpRequestTask implements Runnable {

	final HashMap<String, Object> params;
	final HashMap<String, File> files;
	final String url;
	final ResponseCallback callback;
	final HttpRequestManager manager;

	HttpRequestTask(HttpRequestManager manager, String url,
			HashMap<String, Object> params, HashMap<String, File> files,
			ResponseCallback callback) {
		super();
		this.manager = manager;
		this.url = url;
		this.params = params;
		this.files = files;
		this.callback = callback;
	}

	@Override
	public void run() {
		manager.executeRequest(url, params, files, callback);
	}

}
