/*
 * Forwards messages to android.util.Log at the given priority, but only while the static enabled
 * flag is true; it starts false, so nothing is written by default.
 */
package unnamed;

import android.util.Log;

public class PlayerLog {
    private static boolean enabled = false;

    public static final void logError(String message) {
        log("MP_SDK_LOG", Log.ERROR, message);
    }

    public static final void log(String tag, int level, String message) {
        if (enabled) {
            // Priorities other than the five listed, such as Log.ASSERT, fall through and are
            // dropped.
            switch (level) {
                case Log.ERROR:
                    Log.e(tag, message);
                    break;
                case Log.WARN:
                    Log.w(tag, message);
                    break;
                case Log.INFO:
                    Log.i(tag, message);
                    break;
                case Log.DEBUG:
                    Log.d(tag, message);
                    break;
                case Log.VERBOSE:
                    Log.v(tag, message);
                    break;
            }
        }
    }
}
