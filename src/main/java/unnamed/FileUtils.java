/*
 * Holds the external storage root path, ending in a separator, and a check that a file path exists
 * on disk.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /**
     * Computed once, when the class loads.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
    static String fileScheme = "file";

    /**
    *
    * 判断文件是否存在
    */
    public static boolean fileExists(String path){
        if(path!=null) {
            File file = new File(path);
            if (file == null || !file.exists()) {
                return false;
            }
        }
        return true;
    }
}
