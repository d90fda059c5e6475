/*
 * Process-wide singleton that downloads a URL into a temporary ".downloading" file, renames it on
 * success and reports results through EventBus. startDownload rejects a URL already in progress,
 * picks external or internal storage, queues the request and arms a 15-second timeout that each
 * progress report restarts. DownloadCallbackAdapter and DownloadTimeoutCallback call back into
 * onDownloadSuccess, onDownloadProgress and onDownloadFailed, which post the Pending*Cache
 * singletons. This class subscribes to those same posts to update, cancel or install from the
 * notifications of tasks started by downloadWithCallback. The task manager is released when
 * urlByTaskId empties and is recreated on the next start.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.Beautyme;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadManager {
    final static boolean DEBUG = DebugConfig.debug;

    private static DownloadManager instance;

    private final static String DOWNLOAD_DIRECTORY = Environment.DIRECTORY_DOWNLOADS;

    private final Context context;

    private final String externalFilesDir;

    private final String cacheDirPath;

    private final String externalDownloadDir;
    private final String internalFilesDir;

    /**
     * Title and description per task id. Only downloadWithCallback fills it, and only ids present
     * here get their notification updated, cancelled or installed from.
     */
    private HashMap<Long, DownloadTaskInfo> taskInfoById;
    /**
     * removeTask sets this to null when no download is left; startDownload then recreates it.
     */
    ThinDownloadManager downloadTaskManager = new ThinDownloadManager();
    /**
     * Delivers delayed timeout messages to DownloadTimeoutCallback together with this manager.
     */
    private Handler timeoutHandler
            = new WeakHandler2<>(this, new DownloadTimeoutCallback());

    /**
     * Task id to URL of every download in progress. A URL already among the values makes
     * startDownload return -3, and the map becoming empty releases downloadTaskManager.
     */
    private final Map<Long, String> urlByTaskId = new ConcurrentHashMap();

    private final NotificationManagerCompat notificationManager;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Directory paths are resolved once here, and buildFilePath picks among them. Registering with
     * EventBus lets the handle methods receive the caches this class itself posts.
     */
    private DownloadManager() {
        context = Beautyme.getInstance().getApplicationContext();
        notificationManager = NotificationManagerCompat.from(context);
        externalFilesDir = CacheDirUtil.getExternalPublicDir(context);
        cacheDirPath = context.getCacheDir().getAbsolutePath();
        externalDownloadDir = CacheDirUtil.getExternalDir(context, DOWNLOAD_DIRECTORY);
        internalFilesDir = context.getFilesDir() + File.separator + DOWNLOAD_DIRECTORY;
        taskInfoById = new HashMap<>();

        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void handle(PendingBundleCache cache) {
        // A null bundle is dropped and ends the pass. For a task started by downloadWithCallback
        // with download_type 1, the notification is removed, the installer is opened on file_path,
        // and the entry and task info are discarded. Other entries stay in the cache.
        for (int i = 0; i < cache.size(); i++) {
            Bundle bundle = cache.valueAt(i);
            if (bundle == null) {
                cache.removeAt(i);
                break;
            }
            long id = cache.keyAt(i);
            // download type 1 is an APK to install
            if (taskInfoById.containsKey(id)
                    && bundle.getInt("download_type") == 1) {
                cancelNotification(cache.keyAt(i));
                String filePath = bundle.getString("file_path");
                installApk(filePath);
                cache.removeAt(i);
                taskInfoById.remove(id);
            }
        }
    }

    /**
     * Redraws the notification of each tracked task at its cached percentage. Entries are left in
     * the cache; onDownloadSuccess and onDownloadFailed remove them.
     */
    @Subscribe
    public void handle(PendingIntCache cache) {
        for (int i = 0; i < cache.size(); i++) {
            long id = cache.keyAt(i);
            if (taskInfoById.containsKey(id)) {
                updateProgressNotification(id, cache.valueAt(i));
            }
        }
    }

    /**
     * For tracked tasks the failure removes the notification, the cache entry and the task info,
     * so nothing else updates that notification afterwards.
     */
    @Subscribe
    public void handle(PendingStringCache cache) {
        for (int i = 0; i < cache.size(); i++) {
            long id = cache.keyAt(i);
            if (taskInfoById.containsKey(id)) {
                cancelNotification(id);
                cache.removeAt(i);
                taskInfoById.remove(id);
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because context is the application context, not an
     * Activity. An empty or null path opens nothing.
     */
    private void installApk(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Shows an ongoing, indeterminate bar. The default title is replaced by the task's title and
     * description only when the title is non-empty.
     */
    public void showProgressNotification(long id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getString(R.string.dl_start_download))
                .setProgress(0, 0, true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setSmallIcon(android.R.drawable.stat_sys_download_done);

        DownloadTaskInfo taskInfo = taskInfoById.get(id);
        if (taskInfo != null && !TextUtils.isEmpty(taskInfo.title)) {

            builder.setContentText(taskInfo.description);
            builder.setContentTitle(taskInfo.title);
        }
        // The notification id is the task id folded into int range: id 42 gives 42, and id
        // 2147483648 gives 1. Update and cancel fold the same way, so all three address one
        // notification.
        notificationManager.notify((int) (id % Integer.MAX_VALUE),
                builder.build());
    }

    /**
     * Redraws the same notification as a determinate 0..100 bar, with the percentage as content
     * info, e.g. "37%".
     */
    private void updateProgressNotification(long id, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getString(R.string.dl_start_download))
                .setAutoCancel(false)
                .setOngoing(true)
                .setProgress(100, progress, false)
                .setContentInfo(progress + "%")
                .setSmallIcon(android.R.drawable.stat_sys_download_done);

        DownloadTaskInfo taskInfo = taskInfoById.get(id);
        if (taskInfo != null && !TextUtils.isEmpty(taskInfo.title)) {

            builder.setContentText(taskInfo.description);
            builder.setContentTitle(taskInfo.title);
        }
        notificationManager.notify((int) (id % Integer.MAX_VALUE),
                builder.build());
    }

    private void cancelNotification(long id) {
        notificationManager.cancel((int) (id % Integer.MAX_VALUE));
    }

    /**
     * Starts a public, first-attempt download of type 1 with no extra bundle. Only a positive id
     * registers title and description for the notification. Results of -1 and -3 show a toast,
     * while -2 (empty URL) returns silently.
     */
    public long downloadWithCallback(String urlPath, String fileName, String title, String description) {

        long taskId = startDownload(urlPath, 1, fileName, true, false, null);
        if (taskId > 0) {
            taskInfoById.put(taskId, new DownloadTaskInfo(title, description));
        } else if (taskId == -1) {
            Toast.makeText(context, R.string.error_permission, Toast.LENGTH_SHORT).show();
        } else if (taskId == -3) {
            Toast.makeText(context, R.string.dl_already_started, Toast.LENGTH_SHORT).show();
        }

        return taskId;
    }

    /**
     * Returns the new task id, or -2 for an empty URL, -3 when the same URL is already
     * downloading, and -1 when no temporary file can be created. With retry false the external
     * location is tried first and the internal one is the fallback; with retry true only the
     * internal location is used. The bundle is carried unchanged into the success bundle.
     */
    public long startDownload(String urlPath, int downloadType, String fileName, boolean isPublic,
                              boolean retry, Bundle bundle) {

        if (TextUtils.isEmpty(urlPath)) {
            return -2;
        }

        // Exact string comparison against the URLs of downloads in progress.
        if (urlByTaskId.containsValue(urlPath)) {
            return -3;
        }

        // Removes leftover temporary files of this name in both locations before one is chosen.
        deleteOldFiles(isPublic, fileName);

        Uri uri = Uri.parse(urlPath);
        // For isPublic true and fileName "a.apk" this is externalFilesDir + "/a.apk.downloading".
        String filePath = buildFilePath(true, true, isPublic, fileName);

        // Stays false unless the external file was created; the callback receives it so success
        // renames the file in the right location.
        boolean onExternalStorage = false;

        if (!retry) {

            File file = new File(filePath);
            boolean flag_create = ensureFile(file);

            if (!flag_create) {

                filePath = buildFilePath(false, true, isPublic, fileName);
                file = new File(filePath);
                flag_create = ensureFile(file);

                if (!flag_create) {
                    return -1;
                }

            } else {
                onExternalStorage = true;
            }
        } else {

            filePath = buildFilePath(false, true, isPublic, fileName);
            File file = new File(filePath);
            boolean flag_create = ensureFile(file);

            if (!flag_create) {
                return -1;
            }
        }

        if (DEBUG) {
            LogUtil.debug("DownloadUtil", "download(): url=" + urlPath
                    + ", path=" + filePath
                    + ", type=" + downloadType);
        }

        // removeTask nulls the manager when the last download ends, so it is rebuilt here with the
        // int-argument constructor.
        if (downloadTaskManager == null)
            downloadTaskManager = new ThinDownloadManager(4);

        final long downloadId
                = downloadTaskManager.add(new DownloadRequest(uri)
                .setPriority(DownloadPriority.HIGH)
                .setDestinationURI(Uri.parse("file://" + filePath))
                .setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0f))
                .setStatusListener(new DownloadCallbackAdapter(
                        this, downloadType, onExternalStorage,
                        fileName, isPublic, bundle)));

        if (DEBUG) {
            LogUtil.debug("DownloadUtil:map", "put()");
        }
        // Recorded under the id that add returned, before the timeout is armed.
        urlByTaskId.put(downloadId, urlPath);

        scheduleTimeout(downloadId);

        return downloadId;
    }

    /**
     * Replaces any existing file with a new empty one, creating parent directories first. Only an
     * IOException makes it return false.
     */
    private boolean ensureFile(File file) {
        if (file.exists()) {
            file.delete();
        }
        boolean result = true;
        try {
            File directory = file.getParentFile();
            if (directory != null) {
                directory.mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    /**
     * Deletes the temporary ".downloading" files in both the external and the internal location. A
     * finished file of the same name is replaced later by renameDownloadedFile.
     */
    private void deleteOldFiles(boolean isPublic, String fileName) {

        File oldFile1 = new File(buildFilePath(true, true, isPublic, fileName));
        if (oldFile1.exists()) {
            oldFile1.delete();
        }

        File oldFile2 = new File(buildFilePath(false, true, isPublic, fileName));
        if (oldFile2.exists()) {
            oldFile2.delete();
        }
    }

    /**
     * External public uses externalFilesDir, external private uses externalDownloadDir, internal
     * public uses cacheDirPath and internal private uses internalFilesDir. With downloading true
     * the name gets ".downloading", so "a.apk" becomes "a.apk.downloading".
     */
    public String buildFilePath(boolean onExternalStorage, boolean downloading,
                                boolean isPublic, String fileName) {

        StringBuilder pathBuilder = new StringBuilder();
        if (onExternalStorage) {
            pathBuilder.append(isPublic ? externalFilesDir : externalDownloadDir);
        } else {
            pathBuilder.append(isPublic ? cacheDirPath : internalFilesDir);
        }
        pathBuilder.append(File.separator);
        pathBuilder.append(downloading ? toDownloadingName(fileName) : fileName);
        return pathBuilder.toString();
    }

    private String toDownloadingName(String fileName) {
        return fileName + ".downloading";
    }

    /**
     * The message's what is the folded id so removeMessages can find it, and obj keeps the full
     * long for DownloadTimeoutCallback. Unless it is removed, the timeout fires 15000 ms later.
     */
    private void scheduleTimeout(long downloadId) {
        Message msg = timeoutHandler.obtainMessage((int) (downloadId % Integer.MAX_VALUE));
        msg.obj = downloadId;
        timeoutHandler.sendMessageDelayed(msg, 15000L);
    }

    /**
     * Drops the pending timeout and arms a new one, so the 15 seconds count from the latest
     * forwarded progress. A download that stalls that long times out.
     */
    private void cancelTimeout(int downloadId) {
        timeoutHandler.removeMessages(downloadId % Integer.MAX_VALUE);
        scheduleTimeout(downloadId);
    }

    /**
     * Called on success and failure so the timer cannot report a failure for a task that has
     * ended.
     */
    private void removeTimeout(long downloadId) {
        timeoutHandler.removeMessages((int) (downloadId % Integer.MAX_VALUE));
    }

    /**
     * Renames the temporary file to the final name in the same location, deleting an existing
     * final file first. If the temporary file is missing, nothing happens.
     */
    private void renameDownloadedFile(boolean onExternalStorage, boolean isPublic, String fileName) {

        String oldPath = buildFilePath(onExternalStorage, true, isPublic, fileName);
        File fileOld = new File(oldPath);
        if (fileOld.exists()) {

            String newPath = buildFilePath(onExternalStorage, false, isPublic, fileName);
            File fileNew = new File(newPath);
            if (fileNew.exists()) {
                fileNew.delete();
            }

            fileOld.renameTo(new File(newPath));

            if (DEBUG) {
                LogUtil.debug("DownloadUtil", "修改文件名成功！从" + oldPath + "修改为" + newPath);
            }

        }
    }

    /**
     * The timeout is removed first so it cannot also report a failure. removeTask may release the
     * task manager. The stale progress entry is dropped before the result is posted.
     */
    void onDownloadSuccess(int downloadId, int downloadType, boolean onExternalStorage, String fileName, boolean isPublic, Bundle bundle) {
        if (DEBUG) {
            LogUtil.debug("DownloadUtil", "下载成功！");
        }
        removeTimeout(downloadId);
        removeTask(downloadId);
        renameDownloadedFile(onExternalStorage, isPublic, fileName);

        PendingIntCache.getInstance().remove(downloadId);

        // The caller's bundle entries are copied first, so download_type, on_external_storage and
        // file_path override keys of the same name. file_path is the final name, without
        // ".downloading".
        Bundle b = new Bundle();
        if (bundle != null) {
            b.putAll(bundle);
        }
        b.putInt("download_type", downloadType);

        b.putBoolean("on_external_storage", onExternalStorage);

        String filePath = buildFilePath(onExternalStorage, false, isPublic, fileName);
        b.putString("file_path", filePath);

        // put returns the cache itself, and that is what is posted; handle(PendingBundleCache) is
        // one of its subscribers.
        EventBus.getDefault().post(PendingBundleCache.getInstance().put(downloadId, b));

        if (DEBUG) {
            LogUtil.debug("DownloadUtil:thin", "post DownloadSuccessEvent!");
        }
    }

    /**
     * Restarts the timeout window and posts the cache holding the latest percentage for this id.
     */
    void onDownloadProgress(int downloadId, int progress) {
        cancelTimeout(downloadId);
        EventBus.getDefault().post(PendingIntCache.getInstance().put(downloadId, progress));
    }

    /**
     * Reached from the adapter's failure callback and from the timeout. It clears the timer, the
     * URL entry and pending progress, then posts the error code and message.
     */
    void onDownloadFailed(long downloadId, int code, String info) {
        removeTimeout(downloadId);
        removeTask(downloadId);
        PendingIntCache.getInstance().remove(downloadId);
        EventBus.getDefault().post(PendingStringCache.getInstance().put(downloadId, code, info));

        if (DEBUG) {
            LogUtil.debug("DownloadUtil:thin", "post DownloadFailedEvent!");
        }
    }

    /**
     * Once no download is left, every task is cancelled and the manager is released and set to
     * null. An exception from cancelAll is ignored so that release still runs.
     */
    private void removeTask(long downloadId) {
        if (DEBUG) {
            LogUtil.debug("DownloadUtil:map", "remove()");
        }
        urlByTaskId.remove(downloadId);

        if (urlByTaskId.size() == 0 && downloadTaskManager != null) {
            try {
                downloadTaskManager.cancelAll();
            } catch (Exception e) {
            }
            downloadTaskManager.release();
            downloadTaskManager = null;
        }
    }

}
