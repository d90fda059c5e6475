/*
 * Wraps android.util.Log at four levels and appends, to each message, the file name and line of
 * the code that called the wrapper.
 */
package unnamed;

import android.util.Log;

public class LogUtil {
    public static void verbose(String tag,String msg) {
        Log.v(tag,  msg+getLineNumber());
    }

    public static void debug(String tag,String msg) {
        Log.d(tag, msg+getLineNumber());
    }

    public static void error(String tag,String msg) {
        Log.e(tag,  msg+getLineNumber());
    }

    public static void info(String tag,String msg) {
        Log.i(tag, msg+getLineNumber());
    }

    private static String getLineNumber() {
        Throwable ex = new Throwable();
        StackTraceElement[] elements = ex.getStackTrace();

        // Index 0 is getLineNumber and index 1 the wrapper such as debug, so index 2 is the
        // wrapper's caller; a shorter stack gives no suffix.
        if (elements.length > 2) {
            return " (" + elements[2].getFileName() + ":" + elements[2].getLineNumber() + ")";
        }

        return "";
    }
}
