package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvozo.library.application.BaseApplication;

/**
 * Values kept per table in the application's private SharedPreferences; each table is one
 * preferences file. Writes are applied asynchronously.
 */
public class PreferenceStore {

    private static SharedPreferences getTable(String table) {
        return BaseApplication.getInstance().getSharedPreferences(table, Context.MODE_PRIVATE);
    }

    public static String getString(String table, String key, String defValue) {
        return getTable(table).getString(key, defValue);
    }

    public static void putString(String table, String key, String value) {
        getTable(table).edit().putString(key, value).apply();
    }

    public static int getInt(String table, String key, int defValue) {
        return getTable(table).getInt(key, defValue);
    }

    public static void putInt(String table, String key, int value) {
        getTable(table).edit().putInt(key, value).apply();
    }

    public static long getLong(String table, String key, long defValue) {
        return getTable(table).getLong(key, defValue);
    }

    public static void putLong(String table, String key, long value) {
        getTable(table).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String table, String key, boolean defValue) {
        return getTable(table).getBoolean(key, defValue);
    }

    public static void putBoolean(String table, String key, boolean value) {
        getTable(table).edit().putBoolean(key, value).apply();
    }

    public static void clear(String table) {
        getTable(table).edit().clear().apply();
    }
}
