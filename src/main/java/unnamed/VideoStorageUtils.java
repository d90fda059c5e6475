/*
 * Resolves directories for video files, covers and saved pictures. Static defaults sit under the
 * external storage root in Android/data/<package>/cache, and the static block moves the video
 * paths to a videocache folder in the app's external cache when that is available. The getters
 * create directories on demand, and .nomedia files keep the media scanner out.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.renvozo.zhi.beauty.app.Beautyme;

import java.io.File;

/**
 * 视频存储地址
 *
 */
public class VideoStorageUtils {
    private static final String rootDir = Environment.getExternalStorageDirectory() + "/Android/data/" + Beautyme.getInstance().getPackageName();
    public static String videoDirName = "video";

    private static String cacheDirOverride = null;
    private static String cacheDir = rootDir + "/cache";

    private static final String bgMusicDir = rootDir + "/bgmusic";
    private static String myVideosDir = cacheDir + File.separator + "myvideos";
    private static String adapterDir = cacheDir + File.separator + "adpater";

    private static String pendingPath = "";
    private static String pendingName = "";

    static {
        // Any exception while resolving the external cache is swallowed and leaves the default
        // paths.
        try {
            String mainPath = "";

            Context tempContext = Beautyme.getInstance().getApplicationContext();
            if (tempContext != null) {
                File mainFile = tempContext.getExternalCacheDir();
                if (mainFile != null) {
                    mainPath = mainFile.getPath();
                }
            }

            if (!TextUtils.isEmpty(mainPath)) {
                cacheDir = mainPath + "/videocache";//主要路径
                myVideosDir = mainPath + "/videocache" + File.separator + "myvideos";
                adapterDir = mainPath + "/videocache" + File.separator + "adpater";
                // This .nomedia file goes in the external cache root, not inside videocache.
                FileUtils2.createFile(mainPath + "/.nomedia");
            }
        } catch (Exception exc) {
            // 不处理
        }
    }

    public static String getCoverDir(Context context) {
        File file = new File(VideoStorageUtils.getVideoCacheDir(context), "cover");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * 视频缓存目录
     */
    public static String getVideoCacheDir(Context context) {
        // The first call fixes the directory: the context's external cache dir itself, or cacheDir
        // when the context is null or has none. Later calls return the stored path and ignore the
        // context.
        if (TextUtils.isEmpty(VideoStorageUtils.cacheDirOverride)) {
            if (context != null) {
                File f = context.getExternalCacheDir();
                if (f != null) {
                    VideoStorageUtils.cacheDirOverride = f.getPath();
                }
            }
            if (TextUtils.isEmpty(VideoStorageUtils.cacheDirOverride)) {
                VideoStorageUtils.cacheDirOverride = cacheDir;
            }

            File f3 = new File(VideoStorageUtils.cacheDirOverride);
            if (!f3.exists()) {
                f3.mkdirs();
            }

            // The .nomedia createFile call runs only on this first call.
            FileUtils2.createFile(VideoStorageUtils.cacheDirOverride + "/.nomedia");
            return VideoStorageUtils.cacheDirOverride;
        }
        return VideoStorageUtils.cacheDirOverride;
    }

    public static String getPicSavePath() {
        // A path stored under PIC_SAVE_PATH takes precedence; otherwise the public DCIM/Camera
        // folder is used. The result ends with a separator so callers can append a file name.
        String path = PreferenceStore.getString("VIDEO_CONFIG", "PIC_SAVE_PATH",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "Camera");
        File file_path = new File(path);
        if (!file_path.exists()) {
            file_path.mkdirs();
        }
        return path + File.separator;
    }
}
