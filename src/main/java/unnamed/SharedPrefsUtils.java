/*
 * Thin wrappers for reading and writing single int and string values in a named, private
 * SharedPreferences file; each call fetches the file by name through the context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SharedPrefsUtils {

    public static SharedPreferences getPreferences(String prefFile, Context context) {
        return context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
    }

    public static int getInt2(Context context, String prefFile, String key, int defValue) {
        return getPreferences(prefFile, context).getInt(key, defValue);
    }

    /**
     * Returns defValue when the key is absent; a key stored with another type throws
     * ClassCastException.
     */
    public static String getString2(Context context, String prefFile, String key, String defValue) {
        return getPreferences(prefFile, context).getString(key, defValue);
    }

    public static void putInt2(Context context, String prefFile, String key, int value) {
        // apply, added in API 9, writes to disk in the background and returns at once; older
        // versions fall back to the blocking commit.
        if (Build.VERSION.SDK_INT >= 9) {
            getPreferences(prefFile, context).edit().putInt(key, value).apply();
        } else {
            getPreferences(prefFile, context).edit().putInt(key, value).commit();
        }
    }

    public static void putString2(Context context, String prefFile, String key, String value) {
        if (Build.VERSION.SDK_INT >= 9) {
            getPreferences(prefFile, context).edit().putString(key, value).apply();
        } else {
            getPreferences(prefFile, context).edit().putString(key, value).commit();
        }
    }
}
