package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.renvozo.webview.core.CommonWebView;
import com.renvozo.library.application.BaseApplication;

/**
 * Helpers of the web views: the user-agent suffix that names the app and its version to pages, a message to the
 * user, and log lines that are written while {@link CommonWebView#getWriteLog()} is on.
 */
public class WebViewUtils {

    public static String getUserAgentSuffix(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logError("WebViewUtils", String.valueOf(e));
        }
        return "BeautyMe/" + version + " SoftId/" + CommonWebView.getSoftId();
    }

    public static void log(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void logDebug(String tag, String message) {
        if (CommonWebView.getWriteLog()) {
            Log.d(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (CommonWebView.getWriteLog()) {
            Log.i(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        if (CommonWebView.getWriteLog()) {
            Log.e(tag, message);
        }
    }
}
