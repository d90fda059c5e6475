package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UuidUtils {

    /**
     * A random id made on the first call and kept in preferences, so it stays the same for the
     * app's install.
     */
    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = SharedPrefsUtils.getPreferences("device_uuid", context);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
