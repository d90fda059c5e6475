package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Folders for played videos, on external storage when the device has it and in the app's own
 * storage otherwise. The proxy writes the video cache into getCacheDir, and a finished download is
 * moved to getDownloadDir.
 */
public class StoragePaths3 {

    /** Created when missing, so that a cache file can be opened in it at once. */
    public static String getCacheDir(Context context) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getDownloadDir(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, "video").getAbsolutePath();
    }
}
