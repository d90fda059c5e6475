package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * Runs HTTP requests through a shared pair of Apache clients. Requests go synchronously through
 * executeRequest, or on the shared pool through enqueue.
 */
public class HttpRequestManager implements RequestExecutor {

	/**
	 * Keyed by URL and shared by every instance, so two concurrent requests to the same URL
	 * overwrite each other's entry. Removal happens by URL alone.
	 */
	private static HashMap<String, HttpRequestBase> runningRequests = new HashMap<String, HttpRequestBase>();

	private DefaultHttpClient httpClient;
	private DefaultHttpClient longTimeoutClient;

	// REQUEST CONFIGURATION
	public static int maxRetryCount = 5;

	/**
	 * Produces "<release>; <model>; <app version>", for example "4.4.2; Nexus 5; 3.1".
	 */
	public static String buildUserAgent() {
		return Build.VERSION.RELEASE + "; " + android.os.Build.MODEL + "; "
				+ AppInfo.getVersionName();

	}

	private static final String userAgent = buildUserAgent();

	/**
	 * Double-checked lazy init. The volatile field makes the fully built instance visible to other
	 * threads. Only the first caller's context reaches the constructor.
	 */
	public static HttpRequestManager getInstance(Context context) {

		if (instance == null) {
			synchronized (HttpRequestManager.class) {

				if (instance == null) {
					instance = new HttpRequestManager(context);
				}
			}
		}
		return instance;
	}

	volatile static HttpRequestManager instance = null;

	private HttpRequestManager(Context context) {

		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setContentCharset(params, "UTF-8");

		// Per-route cap 10, total cap 20. A caller waits at most 6 seconds for a pooled connection
		// before the pool times out.
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(10);
		ConnManagerParams.setMaxTotalConnections(params, 20);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		ConnManagerParams.setTimeout(params, 6000L);

		// 20 s to connect and 60 s of socket inactivity for the default client.
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 60 * 1000);

		// create and initialize scheme registry
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));

		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with null input creates an empty keystore. The custom factory's SSLContext
			// decides trust instead of this store.
			trustStore.load(null, null);

			SSLSocketFactory sf = new TrustingSocketFactory(this, trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			schemeRegistry.register(new Scheme("https", sf, 443));
		} catch (Exception e) {
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));

			e.printStackTrace();
		}
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params,
				schemeRegistry);

		httpClient = new DefaultHttpClient(cm, params);

		// The copy keeps every setting except a 2-minute connect timeout. Both clients share one
		// connection manager and therefore one pool.
		HttpParams params2 = params.copy();
		HttpConnectionParams.setConnectionTimeout(params2, 2 * 60 * 1000);
		longTimeoutClient = new DefaultHttpClient(cm, params2);
		// Both clients retry up to 3 times on IO failure. The false flag means a request whose
		// body was already sent is not retried.
		longTimeoutClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(
				3, false));

		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(
				3, false));

	}

	/**
	 * Delegates with a null context. The shown constructor never reads the context.
	 */
	private HttpRequestManager() {
		this(null);
	}

	/**
	 * Blocking call. It returns the body when callback is null. Otherwise it returns null or an
	 * error message, and the result goes to the callback.
	 */
	final String executeRequest(String url, HashMap<String, Object> paramsMap,
			HashMap<String, File> files, ResponseCallback<String> callback) {

		Logger2.debug("httpclient", "[" + Thread.currentThread().getName()
				+ "] request url = " + url);
		HttpRequestBase request = createRequest(url, paramsMap, files, callback);

		registerRequest(url, request);

		// The URL is unregistered only if performRequest returns. Throwables from request
		// construction escape before that point.
		String responseStr = performRequest(request, callback);
		unregisterRequest(url);

		return responseStr;
	}

	private void registerRequest(String url, HttpRequestBase request) {
		synchronized (runningRequests) {
			runningRequests.put(url, request);
		}
	}

	private static void unregisterRequest(String url) {
		synchronized (runningRequests) {
			runningRequests.remove(url);
		}
	}

	public HttpRequestBase createRequest(String url,
			HashMap<String, Object> params, HashMap<String, File> files,
			ResponseCallback<String> callback) {
		// A request becomes a POST only when it has non-empty params or files. A null or empty map
		// sends a GET, and params are not appended to the URL.
		boolean isPostRequest = (params != null && !params.isEmpty()) //
				|| (files != null && !files.isEmpty());

		if (isPostRequest) {
			return createPostRequest(url, params, files, callback);
		} else {
			return new HttpGet(url);
		}
	}

	public void enqueue(String url, HashMap<String, Object> paramsMap,
			HashMap<String, File> files, ResponseCallback<String> callback) {
		executor.execute(new HttpRequestTask(this, url, paramsMap, files,
				callback));
	}

	/**
	 * Error strings are chosen by exception type; the more specific catches must stay above
	 * IOException. With a callback, exactly one of onResponse or onError fires, unless body
	 * reading fails after the onError path.
	 */
	private String performRequest(HttpRequestBase request,
			ResponseCallback<String> callback)  {

		String responseStr = null;
		int statusCode = -1;
		HttpEntity httpEntity = null;// get httpEntity

		try {

			HttpResponse response = httpClient.execute(request);

			// A 0 status means the response had no status line, and -1 means execute never
			// returned.
			if (response.getStatusLine() == null) {
				statusCode = 0;
			} else {
				statusCode = response.getStatusLine().getStatusCode();

			}

			httpEntity = response.getEntity();

			// without a callback the body is returned directly
			if (httpEntity != null && callback == null) {
				responseStr = EntityUtils
						.toString(httpEntity, "UTF-8");
				Logger2.debug(
						"httpclient",
						"["
								+ Thread.currentThread().getName()
								+ "]"
								+ " response str = " + responseStr);
			}

		} catch (ClientProtocolException e) {
			responseStr = ErrorMessages.requestErrorFallback;
			Logger2.error("httpclient", e);
		} catch (UnknownHostException e) {
			responseStr = ErrorMessages.networkError;
			Logger2.error("httpclient", e);

		} catch (ConnectTimeoutException e) {
			responseStr = ErrorMessages.networkError;
			Logger2
					.error("httpclient", e);

		} catch (IOException e) {
			responseStr = ErrorMessages.networkError;
			Logger2
					.error("httpclient", e);
		} catch (Throwable e) {
			// unexpected
			responseStr = ErrorMessages.requestError;
			Logger2
					.error("httpclient", e);
		} finally {

			// The body is read here, in finally, so the entity is also consumed on the callback
			// path and the pooled connection is released.
			if (httpEntity != null) {
				boolean calledBack = false;
				String resposneBodyStr = null;
				try {

					if (callback != null) {
						resposneBodyStr = EntityUtils.toString(httpEntity,
								"UTF-8");
						
						StringBuilder iLogs = new StringBuilder();
						iLogs.append(" response str = ").append(resposneBodyStr);
						
						Logger2.debug("httpclient",
								"[" + Thread.currentThread().getName() + "]" +iLogs.toString());
						
						calledBack = true;

					}

					try {
						httpEntity.consumeContent();
					} catch (IOException e) {
						Logger2.error("httpclient", e);
					}
				} catch (Throwable e) {
					Logger2.error("httpclient", e);

					// The reported text stays the earlier exception message if one was set.
					// Otherwise it falls back to the network error.
					if (callback != null) {
						if (responseStr == null)
							responseStr = ErrorMessages.networkError;
						callback.onError(statusCode, null, responseStr);

					}
				}
				// onResponse runs outside the read try, so an exception thrown by the callback is
				// logged instead of turning into onError.
				if (calledBack && callback != null) {
					try {
						callback.onResponse(statusCode, resposneBodyStr);
					} catch (Throwable t) {
						Logger2.error("httpclient", t);

					}

				}
			} else if (callback != null) {
				if (responseStr == null)
					responseStr = ErrorMessages.networkError;
				callback.onError(statusCode, null, responseStr);
			}
		}

		return responseStr;

	}

	private HttpRequestBase createPostRequest(String url,
			final HashMap<String, Object> params, HashMap<String, File> files,
			final ResponseCallback<String> callback) {
		HttpPost post = new HttpPost(url);

		HttpEntity entity = null;

		ArrayList<NameValuePair> nameValuePairs = toNameValueList(params);

		// Built only for logging. Values are not URL-encoded here.
		String bodyData = toQueryString(nameValuePairs);

		Logger2.debug("httpclient", "bodyData:" + bodyData);

		// A non-null files map switches the body to multipart, with files first and then text
		// fields as UTF-8 parts. A field whose encoding fails is dropped.
		if (files != null) {

			entity = new ProgressMultipartEntity(
					new UploadProgressListener(this, callback));
			for (Map.Entry<String, File> entry : files.entrySet()) {
				FileBody fileBody = new FileBody(entry.getValue());
				((ProgressMultipartEntity) entity).addPart(entry.getKey(),
						fileBody);
			}

			for (int i = 0; i < nameValuePairs.size(); i++) {

				try {
					StringBody strBody = new StringBody(nameValuePairs.get(i)
							.getValue(), Charset.forName("UTF-8"));
					((ProgressMultipartEntity) entity).addPart(nameValuePairs
							.get(i).getName(), strBody);
				} catch (UnsupportedEncodingException e) {
					Logger2.warn("httpclient", e);
				}
			}

		}
		else {

			try {
				// UTF-8 always exists, so the null fallback is not reached in practice.
				entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");

			} catch (UnsupportedEncodingException e) {
				Logger2.warn("httpclient", e);
				entity = null;
			}

		}

		post.setEntity(entity);
		return post;
	}

	private ArrayList<NameValuePair> toNameValueList(
			HashMap<String, Object> data) {

		ArrayList<NameValuePair> nameValueList = new ArrayList<NameValuePair>();

		if (data != null) {
			for (String key : data.keySet()) {

				// Values are stringified by concatenation, so a null value is sent as "null". The
				// order follows HashMap iteration.
				NameValuePair nvp = new BasicNameValuePair(key, data.get(key)
						+ "");
				nameValueList.add(nvp);
			}
		}
		return nameValueList;

	}

	private String toQueryString(ArrayList<NameValuePair> nvpList) {
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < nvpList.size(); i++) {
			NameValuePair pair = nvpList.get(i);

			builder.append(pair.getName() + "=");
			builder.append(pair.getValue() + "&");
		}

		// Drops the trailing '&'. An empty list yields "".
		if (builder.length() > 0) {
			builder.deleteCharAt(builder.length() - 1);
		}
		return builder.toString();
	}

}
