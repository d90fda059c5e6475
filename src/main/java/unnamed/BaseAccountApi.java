/*
 * Shared request code for the account API classes. The constructor records the session token,
 * locale tag, app version and device details. Each send method then adds the common parameters to
 * the caller's UrlParams, tags the callback with the URL's last two path segments, and queues the
 * call through the HttpRequestManager singleton. GET puts the parameters in the query string;
 * other methods pass them as a map, and uploadRequest adds files to that map call.
 */
package unnamed;

import android.text.TextUtils;

import com.renvozo.account.oauth.OauthBean;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.secret.MtSecret;

import java.io.File;
import java.util.HashMap;

public abstract class BaseAccountApi {
	protected static String clientId = "10101011011101110110101011111100111011101010111111000110000001000100100011011010001000110000011011111000111001000001001011011111";
	protected static String clientSecret = "010110100100111101111001101111101101011001110010001010100000000100101101101110010101100001100110010100101101001010010011110110011000100111110010000011010100010011110000010110100101100011010010";
	static {
		// Runs once when the class loads and replaces both fields with the result of MtSecret.a.
		// addCommonParams later sends clientId.
		clientId = MtSecret.a(clientId, false);
		clientSecret = MtSecret.a(clientSecret, false);
	}

	public static final String baseUrl = AppConfig.getInstance().getApiUrl();
	public static String logTag = "BeautyMeAPI";

	/**
	 * accessToken is copied from oauth once in the constructor, so later changes to the token
	 * inside oauth are not seen by addCommonParams.
	 */
	protected OauthBean oauth;
	protected String accessToken;
	protected String language;
	protected final int appVersion;
	private String deviceId;
	protected String model;
	protected String brand;
	protected String channel;

	public BaseAccountApi(OauthBean oauthBean) {
		oauth = oauthBean;
		if (oauth != null) {
			accessToken = oauth.getAccess_token();
		}
		language = CountryCodeKeys.getLocaleTag();
		appVersion = PackageUtils.getVersionCode();
		deviceId = DeviceInfo.getDeviceId();
		model = DeviceInfo.getModel();
		brand = DeviceInfo.getBrand();
	}

	/**
	 * Common parameters are added before encoding, so they end up in both the query string and the
	 * map. The tag set on the callback comes from getPathSuffix, for example "/users/show.json".
	 */
	protected void sendRequest(String url, UrlParams params, String method, BaseApiCallback apiCallback) {
		if (params != null) {
			addCommonParams(params);
		}
		if (apiCallback != null) {
			apiCallback.setRequestTag(getPathSuffix(url));
		}
		// Only the exact string "GET" selects the query-string path. Anything else, including
		// "get", is sent with a parameter map.
		if ("GET".equals(method)) {
			StringBuilder builder = new StringBuilder(url);
			if (params != null) {
				builder.append("?").append(params.toEncodedString());
			}
			String finalUrl = builder.toString();
			HttpRequestManager.getInstance(BaseApplication.getInstance()).enqueue(finalUrl, null, null, apiCallback);
		} else {
			HashMap<String, Object> paramMap = null;
			if (params != null) {
				paramMap = params.toMap();
			}
			HttpRequestManager.getInstance(BaseApplication.getInstance()).enqueue(url, paramMap, null, apiCallback);
		}
	}


	/**
	 * Works like sendRequest, but takes a ResponseCallback for raw text and sets no request tag.
	 */
	protected void sendRawRequest(String url, UrlParams params, String method, ResponseCallback<String> apiCallback) {
		if (params != null) {
			addCommonParams(params);
		}
		if ("GET".equals(method)) {
			StringBuilder builder = new StringBuilder(url);
			if (params != null) {
				builder.append("?").append(params.toEncodedString());
			}
			String finalUrl = builder.toString();
			HttpRequestManager.getInstance(BaseApplication.getInstance()).enqueue(finalUrl, null, null, apiCallback);
		} else {
			HashMap<String, Object> paramMap = null;
			if (params != null) {
				paramMap = params.toMap();
			}
			HttpRequestManager.getInstance(BaseApplication.getInstance()).enqueue(url, paramMap, null, apiCallback);
		}
	}

	/**
	 * Only the files map changes how the request is queued. The parameter handling and tagging are
	 * the same as in the POST branch of sendRequest.
	 */
	protected void uploadRequest(String url, UrlParams params, HashMap<String, File> files, BaseApiCallback<?> apiCallback) {
		if (params != null) {
			addCommonParams(params);
		}
		if (apiCallback != null) {
			apiCallback.setRequestTag(getPathSuffix(url));
		}
		HashMap<String, Object> paramMap = null;
		if (params != null) {
			paramMap = params.toMap();
		}
		HttpRequestManager.getInstance(BaseApplication.getInstance()).enqueue(url, paramMap, files, apiCallback);
	}

	/**
	 * access_token and lang are added whenever they are not empty. The other fields are added only
	 * when the caller has not set them, so caller values win for client_id, device_id, version,
	 * channel and model. A version of 0 or less is left out.
	 */
	protected void addCommonParams(UrlParams params) {
		if (!TextUtils.isEmpty(accessToken)) {
			params.add("access_token", accessToken);
		}
		if (!TextUtils.isEmpty(language)) {
			params.add("lang", language);
		}
		if (params.getValue("client_id") == null && clientId != null) {
			params.add("client_id", clientId);
		}
		if (params.getValue("device_id") == null && deviceId != null) {
			params.add("device_id", deviceId);
		}
		if (params.getValue("version") == null && appVersion > 0) {
			params.addInt("version", appVersion);
		}
		if (params.getValue("channel") == null && channel != null) {
			params.add("channel", channel);
		}
		if (params.getValue("model") == null && model != null) {
			params.add("model", model);
		}

	}

	// Returns the last two path segments of the url, starting at the second-to-last "/"
	private String getPathSuffix(String url) {
		try {
			if (!TextUtils.isEmpty(url)) {
				String parent = url.substring(0, url.lastIndexOf("/"));
				return url.substring(parent.lastIndexOf("/"), url.length());
			}
			return "";
		} catch (Exception e) {
			Logger2.error(e);
		}
		return "";
	}
}
