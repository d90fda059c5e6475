package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Folders in the app's external cache. Both throw a NullPointerException when external storage is
 * not available.
 */
public class CacheDirUtil {

    /** The named folder inside the external cache; it is not created here. */
    public static String getExternalDir(Context context, String name) {
        return context.getExternalCacheDir().getAbsolutePath() + File.separator + name;
    }

    public static String getExternalPublicDir(Context context) {
        return context.getExternalCacheDir().getAbsolutePath();
    }
}
