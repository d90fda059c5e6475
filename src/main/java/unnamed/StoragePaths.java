/*
 * Fixed paths under the external storage root for the app's hidden directories: the app directory,
 * temp, thumbnails, and downloads nested inside temp. thumbDir and downloadDir end in a slash
 * while appDir and tempDir do not.
 */
package unnamed;

import android.os.Environment;

public class StoragePaths {
    /**
     * Resolved once when the class loads, so later changes to the storage location are not seen.
     */
    private static final String externalRoot = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    /** 应用路径 */
    public static final String appDir = externalRoot + "/.BEAUTY";

    /** 临时文件目录 */
    public static final String tempDir = appDir + "/.temp";

    /** 缩略图目录 */
    public static final String thumbDir = appDir + "/.thumb/";

    /** 下载目录 */
    public static final String downloadDir = StoragePaths.tempDir + "/.download/";
}
