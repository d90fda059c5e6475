package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.webview.download.DownloadCompletedReceiver;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads what a web page offers into the public downloads folder, and saves a page's picture into the public
 * pictures folder, through the download manager. A finished download is handed, as the system's download-complete
 * intent, to {@link DownloadCompletedReceiver}, which handles it with the two maps here: the downloads still
 * pending (id to URL) and where each one is written (id to path).
 */
public class DownloadHelper {

    public static final Map<Long, String> pendingDownloads = new ConcurrentHashMap<>();
    public static final Map<Long, String> downloadPaths = new ConcurrentHashMap<>();

    private static ThinDownloadManager downloadManager;

    public static void download(String url) {
        start(url, Environment.DIRECTORY_DOWNLOADS);
    }

    public static void saveImage(String url) {
        start(url, Environment.DIRECTORY_PICTURES);
    }

    private static synchronized void start(String url, String folder) {
        final Context context = BaseApplication.getInstance();
        File directory = Environment.getExternalStoragePublicDirectory(folder);
        directory.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) {
            name = new File(name).getName();
        }
        File file = new File(directory,
                TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name) ? "download" : name);
        if (downloadManager == null) {
            downloadManager = new ThinDownloadManager();
        }
        long id = downloadManager.add(new DownloadRequest(Uri.parse(url))
                .setDestinationURI(Uri.fromFile(file))
                .setStatusListener(new DownloadStatusListener() {
                    @Override
                    public void onDownloadComplete(int id) {
                        // The system's download-complete action is a protected broadcast that an app may
                        // not send, so the receiver is handed it directly.
                        new DownloadCompletedReceiver().onReceive(context,
                                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (long) id));
                    }

                    @Override
                    public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                        pendingDownloads.remove((long) id);
                        downloadPaths.remove((long) id);
                        WebViewUtils.logError("DownloadHelper", errorCode + " " + errorMessage);
                    }

                    @Override
                    public void onProgress(int id, long currentBytes, long totalBytes, int progress) {
                    }
                }));
        pendingDownloads.put(id, url);
        downloadPaths.put(id, file.getPath());
    }
}
