/*
 * Static file helpers: a recursive folder size in bytes or megabytes, recursive deletion, and a
 * free-space check on external storage.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class FileUtils3 {
    /**
     * With isMb true, 314572800 bytes becomes 314572800 / 1024 / 1024 = 300.0. Any exception
     * yields 0.0.
     */
    public static double getCacheSizeMb(File path, boolean isMb) {
        try {

            long cacheSize = getFolderSize(path);

            if (isMb) {
                return bytesToMb(cacheSize);
            }

            // This branch returns the byte total.
            return cacheSize;
        } catch (Exception ignored) {
        }

        return 0.0;
    }

    /**
     * Sums file lengths depth-first. When listFiles returns null, as for a plain file, the
     * NullPointerException is caught and the sum so far is returned.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();

            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }

    public static double bytesToMb(double size) {
        return size / 1024 / 1024;
    }

    /**
     * Deletes children before their parent because a non-empty directory cannot be deleted. It
     * returns false at the first child that fails, leaving the remaining entries in place. A null
     * file gives false.
     */
    public static boolean deleteRecursive(File file) {
        boolean res = false;
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                if (children != null) {
                    for (String child : children) {
                        res = deleteRecursive(new File(file, child));
                        if (!res) {
                            return res;
                        }
                    }
                }
            }
            res = file.delete();
        }

        return res;
    }

    /**
     * Available bytes are divided down to whole megabytes and must exceed the request strictly.
     * Storage that is not mounted gives false.
     */
    public static boolean hasFreeSpaceMb(int freeSpaceRequest) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            String sdcardPath = sdcardDir.getPath();
            StatFs stats = new StatFs(sdcardPath);
            long blockSize = stats.getBlockSize();
            long availableBlocks = stats.getAvailableBlocks();
            // For example, 25600 blocks of 4096 bytes is 104857600 bytes, which is 100 MB. A
            // request for 100 then returns false.
            long availableSize = (blockSize * availableBlocks) / (1024 * 1024);

            return availableSize > freeSpaceRequest;
        } else {
            return false;
        }
    }

}
