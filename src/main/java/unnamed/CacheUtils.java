/*
 * Measures and clears the app's cache directories. The size path recursively sums file lengths in
 * the internal cache, and in the external cache only when external storage is mounted, then
 * formats the total with 1024-based units. The clear path resolves the same two directories and
 * hands them to CacheClearTask on a new thread, so it returns before anything is deleted.
 * deleteDir is the recursive remover that task calls.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存管理
 */
public class CacheUtils {

    private static final boolean debug = DebugConfig.debug;

    public static String getCacheSize(Context context) {
        String cacheSize = "0.0 MB";

        long size = 0;
        // 获取缓存路径
        File innerCache = context.getCacheDir();
        File externalCache = null;
        // The external cache is counted only when storage reports MEDIA_MOUNTED; otherwise it
        // stays null and the total covers the internal cache alone.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalCache = context.getExternalCacheDir();
        }

        size = getDirSize(innerCache);
        if (externalCache != null) {
            size += getDirSize(externalCache);
        }
        cacheSize = formatSize(size);
        return cacheSize;
    }

    /**
     * 递归计算一个目录下的所有文件大小
     *
     */
    private static long getDirSize(File file) {
        long dirSize = 0;
        if (file != null) {
            File[] children = file.listFiles();
            // Null, unreadable (listFiles returns null) and empty directories all count as zero,
            // and entries that are neither file nor directory add zero.
            if (children == null || children.length == 0) {
                return dirSize;
            }
            for (File child : children) {
                long childSize = 0;
                if (child != null) {
                    if (child.isDirectory()) {
                        childSize = getDirSize(child);
                    } else if (child.isFile()) {
                        childSize = child.length();
                    }
                }
                // Debug-only trace of each child's size, limited to directories whose path ends in
                // mtVideo.
                if (file.getAbsolutePath().endsWith("mtVideo")) {
                    if (child != null && debug) {
                        LogUtil.debug("CacheUtil", childSize + " " + child.getAbsolutePath());
                    }
                }
                dirSize += childSize;
            }
        }
        return dirSize;
    }

    /**
     * 转换单位
     *
     */
    private static String formatSize(long size) {
        String cacheSize = "0.0 MB";
        String[] units = new String[]{"B", "KB", "MB", "GB",
                "TB"};

        if (size > 0) {
            // Picks the power of 1024 that fits: for 1536 bytes, log10(1536)/log10(1024) ≈ 1.06
            // truncates to 1, and 1536/1024 = 1.5 formats as 1.5 KB; a size of zero or less keeps
            // 0.0 MB.
            int digitGroups = (int) (Math.log10(size) / Math
                    .log10(1024));

            DecimalFormat cacheSizeFormat = new DecimalFormat("#,##0.#");
            double finalCacheSize = (double) size / Math.pow(1024,
                    digitGroups);
            String value = cacheSizeFormat.format(finalCacheSize);
            cacheSize = value + " " + units[digitGroups];
        }
        return cacheSize;
    }


    /*
     * 清理本地包括image,data(默认情况下的缓存路径)
     *
     */
    public static void clearCache(Context context, boolean shoudlShowToast) {

        // 获取缓存路径
        File innerCache = context.getCacheDir();

        File externalCache = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalCache = context.getExternalCacheDir();
        }
        CacheClearTask task = new CacheClearTask(innerCache, externalCache, shoudlShowToast);
        new Thread(task).start();

    }

    /**
     * Recursively removes a file or directory, stopping at the first child that fails and
     * returning false; null counts as success. The target itself, directory included, is renamed
     * to its path plus the current millisecond time, and that renamed file is deleted, so the
     * result is false if the rename failed.
     */
    static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // 目录此时为空，可以删除
        } else if (dir == null) {
            return true;
        }
        File to = new File(dir.getAbsolutePath() + System.currentTimeMillis());
        dir.renameTo(to);
        return to.delete();
    }


}
