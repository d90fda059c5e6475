package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * The analytics SDK's helpers: its logs (logcat, a log file on external storage and the console, all only when
 * the configuration enables logging), its preferences, and the device details a log carries. An instance is one
 * event parameter, a key and its value.
 */
public final class AnalyticsLogger {

    private static final String TAG = "AnalyticsSdk";
    private static final String UNKNOWN = "\u672a\u77e5";
    private static FileLogger fileLogger;

    public String key;
    public String value;

    private static boolean enabled() {
        AppState state = AppState.getInstance();
        return state != null && state.isLogEnabled();
    }

    public static void logDebug(String tag, String message) {
        if (enabled()) Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        if (enabled()) Log.i(tag, message);
    }

    public static void logWarn(String tag, String message) {
        if (enabled()) Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        if (enabled()) Log.e(tag, message);
    }

    public static void logConsole(String message) {
        if (enabled()) System.out.println(TAG + ": " + message);
    }

    public static synchronized void logToFile(String message) {
        if (!enabled()) return;
        if (fileLogger == null) {
            fileLogger = new FileLogger(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator, TAG + ".log");
        }
        fileLogger.writeLog(message);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static boolean setInt(Context context, String key, int value) {
        return preferences(context).edit().putInt(key, value).commit();
    }

    public static boolean setLong(Context context, String key, long value) {
        return preferences(context).edit().putLong(key, value).commit();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String orDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The phone's device id, else the Android id; never null. */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = telephony(context).getDeviceId();
        } catch (Exception e) {
            // no phone permission
        }
        return orDefault(id, getAndroidId(context, ""));
    }

    public static String getAndroidId(Context context, String defaultValue) {
        return orDefault(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), defaultValue);
    }

    public static String getCarrier(Context context, String defaultValue) {
        return orDefault(telephony(context).getNetworkOperatorName(), defaultValue);
    }

    public static String getOperator(Context context, String defaultValue) {
        return orDefault(telephony(context).getSimOperator(), defaultValue);
    }

    public static String getSerialNumber(Context context, String defaultValue) {
        return Build.UNKNOWN.equals(Build.SERIAL) ? defaultValue : orDefault(Build.SERIAL, defaultValue);
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) return null;
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /** The connection's kind, such as WIFI or MOBILE. */
    public static String getNetworkType(Context context, String defaultValue) {
        NetworkInfo network = activeNetwork(context);
        return network == null ? defaultValue : orDefault(network.getTypeName(), defaultValue);
    }

    /** The mobile connection's subtype, such as LTE. */
    public static String getNetworkInfo(Context context, String defaultValue) {
        NetworkInfo network = activeNetwork(context);
        return network == null ? defaultValue : orDefault(network.getSubtypeName(), defaultValue);
    }

    public static String getWifiSsid(Context context, String defaultValue) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return orDefault(wifi.getConnectionInfo().getSSID(), defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The last known position when location may be read; zeros and empty names otherwise. */
    public static LocationInfo getLocation(Context context) {
        LocationInfo info = new LocationInfo();
        if (hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                || hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    info.latitude = location.getLatitude();
                    info.longitude = location.getLongitude();
                    break;
                }
            }
        }
        return info;
    }

    public static String getCpuCores(Context context) {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    public static String getCpuMaxFreq(Context context) {
        return readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", null);
    }

    public static String getCpuMinFreq(Context context) {
        return readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq", null);
    }

    /** The processor's name from /proc/cpuinfo, else the hardware name. */
    public static String getCpuProcessor(Context context) {
        String name = readLine("/proc/cpuinfo", "Hardware");
        if (UNKNOWN.equals(name)) name = readLine("/proc/cpuinfo", "model name");
        return UNKNOWN.equals(name) ? orDefault(Build.HARDWARE, UNKNOWN) : name;
    }

    /** Total and free memory in KiB. */
    public static String[] getRamInfo(Context context) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        return new String[]{String.valueOf(memory.totalMem / 1024L), String.valueOf(memory.availMem / 1024L)};
    }

    /**
     * The file's first line, or with a field name, the value after the colon of the first line naming it;
     * UNKNOWN when there is none.
     */
    private static String readLine(String path, String field) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (field == null) return line.trim();
                if (line.startsWith(field) && line.indexOf(':') > 0) return line.substring(line.indexOf(':') + 1).trim();
            }
        } catch (Exception e) {
            // not readable here
        }
        return UNKNOWN;
    }
}
