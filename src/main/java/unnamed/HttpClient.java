/*
 * Sends blocking GET and POST requests with HttpURLConnection and reports each outcome through an
 * HttpCallback. Each method first checks the INTERNET permission through AnalyticsLogger and
 * AppState. The response body is read line by line. The status code then picks onSuccess for 200
 * or onFailure for other codes, and both get that body. onFinish runs from the finally block, so
 * it fires even when the permission check returns before onStart.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpClient
{
	private static final String TAG = HttpClient.class.getSimpleName();

	private int connectTimeout = 10 * 1000; // 连接超时时间 10秒
	private int readTimeout = 10 * 1000;  // 读取超时时间 10秒

	public HttpClient() {
		this(10 * 1000, 10 * 1000);
	}

	private HttpClient(int connectTimeout, int readTimeout) {
	}

	public final void get(String url, HttpCallback callback)
	{
		try
		{
			// 检查应用程序是否有网络权限
			if (!AnalyticsLogger.hasPermission(AppState.getInstance().getContext(), "android.permission.INTERNET"))
			{
				AnalyticsLogger.logWarn("AnalyticsSdk", "Stop get request by internet permission denied.");
				return;
			}

			// onStart is reached only after the permission check passes, while onFinish runs in
			// either case.
			callback.onStart();

			URL url_ = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) url_.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(connectTimeout);
			connection.connect();

			// For error status codes HttpURLConnection throws an IOException here, so such
			// responses normally end in the IOException handler below and do not reach the status
			// check.
			InputStream inStream = connection.getInputStream();
			InputStreamReader inputStreamReader = new InputStreamReader(inStream);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			// readLine strips line terminators and the loop adds none back, so a body "a\nb" is
			// passed on as "ab".
			StringBuilder builder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) builder.append(line);

			// The status is already known once the body has been read, so this call does not start
			// another request.
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK)
			{
				callback.onSuccess(builder.toString());
			}
			else if (code != HttpURLConnection.HTTP_OK)
			{
				callback.onFailure(builder.toString());
			}
		}
		catch (MalformedURLException e) {
			callback.onFailure("URL格式错误。");
		}
		catch (IOException e) {
			callback.onFailure("请求失败。");
		}
		catch (Exception e) {
			// Exceptions other than URL or I/O errors are only printed here and no onFailure is
			// sent, although onFinish still follows.
			e.printStackTrace();
		}
		finally {
			// This runs on every path out of the try, including the early return when permission
			// is denied.
			callback.onFinish();
		}
	}

	public final void post(String url, byte[] data, HttpCallback callback)
	{
		try
		{
			// 检查应用程序是否有网络权限
			if (!AnalyticsLogger.hasPermission(AppState.getInstance().getContext(), "android.permission.INTERNET"))
			{
				AnalyticsLogger.logWarn("AnalyticsSdk", "Stop post request by internet permission denied.");
				return;
			}

			callback.onStart();

			URL url_ = new URL(url);
			HttpURLConnection _connection = (HttpURLConnection) url_.openConnection();
			_connection.setDoInput(true);//可以输入
			_connection.setDoOutput(true);//可以写出
			_connection.setRequestMethod("POST");
			_connection.setUseCaches(false);
			_connection.setInstanceFollowRedirects(true);

			_connection.setConnectTimeout(connectTimeout);
			_connection.setReadTimeout(readTimeout);

			// The body is written after connecting, and the response is read only after the output
			// stream is closed.
			_connection.connect();

			//写入数据
			OutputStream stream = _connection.getOutputStream();
			DataOutputStream outputStream = new DataOutputStream(stream);

			// The bytes are sent exactly as given, and no Content-Type header is set. A null data
			// array throws a NullPointerException, which the general handler below turns into
			// onFailure.
			outputStream.write(data);
			outputStream.flush();
			outputStream.close();

			//响应数据
			InputStream inStream = _connection.getInputStream();
			InputStreamReader inputStreamReader = new InputStreamReader(inStream);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			StringBuilder builder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) builder.append(line);

			int code = _connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK)
			{
				callback.onSuccess(builder.toString());
			}
			else if (code != HttpURLConnection.HTTP_OK)
			{
				callback.onFailure(builder.toString());
			}
		}
		catch (MalformedURLException e1)
		{
			callback.onFailure("URL格式错误。");
		}
		catch (IOException e2)
		{
			callback.onFailure("请求失败。");
		}
		catch (Exception e3)
		{
			// Unlike get, post reports any other exception through onFailure using the exception's
			// message, which can be null.
			callback.onFailure(e3.getMessage());
		}
		finally
		{
			callback.onFinish();
		}
	}
}
