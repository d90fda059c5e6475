package unnamed;

import android.util.Log;

/**
 * App log. A message passes while LogLevel2.level is at least the message's level; calls without a
 * tag log under "Logger".
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void setLevel(LogLevel2 level) {
        LogLevel2.level = level;
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (LogLevel2.level.isAtLeast(LogLevel2.DEBUG)) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (LogLevel2.level.isAtLeast(LogLevel2.INFO)) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (LogLevel2.level.isAtLeast(LogLevel2.ERROR)) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
