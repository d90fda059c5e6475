/*
 * Base Volley string request for the app's API. The six-argument constructor prefixes the path
 * with RequestManager.baseUrl and keeps a map that is sent as the request's form parameters.
 * getHeaders builds a fresh set of headers on every call. Every request carries session, locale,
 * language and network type; signed requests add client and device details, and signed or
 * debug-mode requests also get a timestamp.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.Beautyme;

import java.util.Locale;
import java.util.Map;

public class PullRequestBase extends StringRequest {

    private static final boolean debugMode = DebugConfig.debug;

    /**
     * One Gson instance shared by all subclasses.
     */
    protected static Gson gson = new Gson();

    private static String signature;

    protected Map<String, String> headers;
    protected boolean signed;

    /**
     * Adds a slash only when it is missing: "user/info" and "/user/info" both give baseUrl +
     * "/user/info".
     */
    protected static String buildUrl(String path) {
        return RequestManager.baseUrl + (!path.startsWith("/") ? "/" : "") + path;
    }

    /**
     * Uses url as given, without buildUrl; headers stays null and signed stays false.
     */
    public PullRequestBase(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public PullRequestBase(int method, String url, Map<String, String> headers, Response.Listener<String> listener,
                           Response.ErrorListener errorListener, boolean signed) {
        super(method, buildUrl(url), listener, errorListener);
        this.headers = headers;
        this.signed = signed;
    }

    /**
     * Volley sends this map as the body parameters; despite its name, the headers field does not
     * supply HTTP headers.
     */
    @Override
    protected Map<String, String> getParams() {
        return headers;
    }

    /**
     * Read once from a string resource when the class is initialised.
     */
    public static final String USER_AGENT = Beautyme.getInstance().getResources().getString(R.string.api_user_id);

    public static Map<String, String> buildHeaders(boolean signed) {
        Map<String, String> mHeaders = RequestManager.newParams();
        mHeaders.put("BEAUTY-SESSION-ID", RequestManager.getSessionId());
        mHeaders.put("BEAUTY-LOCALE", String.valueOf(RequestManager.isVersionLocale() ? 1 : 0));
        // Language and lower-cased country joined by an underscore, e.g. "zh" and "CN" give
        // "zh_cn".
        mHeaders.put("BEAUTY-LANGUAGE", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry().toLowerCase());
        if (debugMode || signed) {
            // Seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000".
            mHeaders.put("BEAUTY-TIMESTAMP", "" + System.currentTimeMillis() / 1000);
        }
        // "1" on Wi-Fi, "2" otherwise.
        mHeaders.put("BEAUTY-NET-TYPE", NetworkUtil.isWifiConnected() ? "1" : "2");
        // Signed requests also identify the client version, device, OS version, channel and model.
        // BEAUTY-DEVICE-TYPE is always "2".
        if (signed) {
            mHeaders.put("BEAUTY-CLIENT-VERSION", Beautyme.getInstance().getVersionName());
            mHeaders.put("BEAUTY-SIGNATURE", signature);
            mHeaders.put("BEAUTY-DEVICE-ID", Beautyme.getInstance().getDeviceId2());
            mHeaders.put("BEAUTY-OS-VERSION", Build.VERSION.RELEASE);
            mHeaders.put("BEAUTY-DEVICE-TYPE", "2");
            mHeaders.put("BEAUTY-CHANNEL", ChannelUtils.getChannel());
            mHeaders.put("BEAUTY-MODEL", Build.MODEL);
        }
        return mHeaders;
    }

    @Override
    public Map<String, String> getHeaders() {
        return buildHeaders(signed);
    }
}
