package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The share platforms' HTTP client. A call sends its requests one after another and reports to
 * one RequestListener: onProgress while a request body is written, onResponse with each answer's
 * body (of any HTTP status), and onFailure when a request cannot be sent or answered. A batch
 * stops at the first failure or at the first response the listener does not accept; once every
 * response has been accepted, onStart is called.
 */
public class WeiboHttpClient {
	private static final String BOUNDARY = "----WeiboHttpClientBoundary";
	private static WeiboHttpClient instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final List<HttpURLConnection> connections = new ArrayList<HttpURLConnection>();

	public static synchronized WeiboHttpClient getInstance() {
		if (instance == null) {
			instance = new WeiboHttpClient();
		}
		return instance;
	}

	/**
	 * Sends the requests on the calling thread and returns when the batch has ended.
	 */
	public void executeSync(RequestListener listener, WeiboRequest... requests) {
		for (WeiboRequest request : requests) {
			if (!execute(listener, request)) {
				return;
			}
		}
		listener.onStart();
	}

	/**
	 * Sends the requests in the background; the listener is called on that thread.
	 */
	public void executeAsync(final RequestListener listener, final WeiboRequest... requests) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				executeSync(listener, requests);
			}
		});
	}

	/**
	 * Breaks off the requests to this address that are in flight, or all of them for "ALL"; their
	 * listeners get onFailure.
	 */
	public void setUrl(String url) {
		synchronized (connections) {
			for (HttpURLConnection connection : connections) {
				if ("ALL".equals(url) || connection.getURL().toString().startsWith(url)) {
					connection.disconnect();
				}
			}
		}
	}

	private boolean execute(RequestListener listener, WeiboRequest request) {
		HttpURLConnection connection = null;
		long total = 0;
		try {
			connection = (HttpURLConnection) new URL(request.url).openConnection();
			synchronized (connections) {
				connections.add(connection);
			}
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (request.params != null) {
				byte[] body;
				if (request.isMultipart()) {
					connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					body = multipartBody(request.params);
				} else {
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					body = formBody(request.params).getBytes("UTF-8");
				}
				total = body.length;
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setFixedLengthStreamingMode(body.length);
				writeBody(listener, request.url, connection.getOutputStream(), body);
			}
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String response = in == null ? null : new String(readAll(in), "UTF-8");
			return listener.onResponse(request.url, total, response);
		} catch (IOException e) {
			listener.onFailure(request.url, total, -1, e);
			return false;
		} finally {
			if (connection != null) {
				synchronized (connections) {
					connections.remove(connection);
				}
				connection.disconnect();
			}
		}
	}

	private static void writeBody(RequestListener listener, String url, OutputStream out, byte[] body)
			throws IOException {
		int written = 0;
		int lastProgress = -1;
		while (written < body.length) {
			int count = Math.min(8192, body.length - written);
			out.write(body, written, count);
			written += count;
			int progress = (int) (written * 100L / body.length);
			if (progress != lastProgress) {
				lastProgress = progress;
				listener.onProgress(url, body.length, progress);
			}
		}
		out.close();
	}

	private static String formBody(Map<String, Object> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		return sb.toString();
	}

	private static byte[] multipartBody(Map<String, Object> params) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			Object value = entry.getValue();
			if (value == null) {
				continue;
			}
			out.write(("--" + BOUNDARY + "\r\n").getBytes("UTF-8"));
			if (value instanceof File) {
				File file = (File) value;
				out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
						+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					out.write(readAll(in));
				} finally {
					in.close();
				}
			} else {
				out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
						+ value).getBytes("UTF-8"));
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toByteArray();
	}
}
