/*
 * Receives one download task's status callbacks and forwards them to DownloadManager. It adds the
 * settings captured when the task was started, so the manager can rename the file and build the
 * success bundle. Once completion is seen, later progress and failure calls are dropped. A
 * percentage equal to the last one forwarded is not sent again.
 */
package unnamed;

import android.os.Bundle;

class DownloadCallbackAdapter implements DownloadStatusListener {

    final int type;
    final boolean external;
    final String fileName;
    final boolean publicDir;
    final Bundle bundle;
    final DownloadManager downloadManager;

    /**
     * Set by onDownloadComplete; from then on onProgress and onDownloadFailed do nothing.
     */
    boolean completed;
    /**
     * Last percentage forwarded. It starts at 0, so a first report of 0 is not forwarded; reports
     * of 5, 5, 6 forward only 5 and 6.
     */
    int lastProgress;

    /**
     * external is the storage choice startDownload made for this task. It is passed back on
     * success so the right file is renamed and reported.
     */
    DownloadCallbackAdapter(DownloadManager manager, int type,
                            boolean external, String fileName,
                            boolean publicDir, Bundle bundle) {
        this.downloadManager = manager;
        this.type = type;
        this.external = external;
        this.fileName = fileName;
        this.publicDir = publicDir;
        this.bundle = bundle;
    }

    @Override
    public void onDownloadComplete(int taskId) {
        completed = true;
        if (DownloadManager.DEBUG) {
            LogUtil.debug("DownloadUtil:thin", "onDownloadComplete()");
        }
        downloadManager.onDownloadSuccess(taskId, type,
                external, fileName, publicDir, bundle);
    }

    @Override
    public void onProgress(int taskId, long currentBytes, long totalBytes, int progress) {
        if (!completed && lastProgress != progress) {
            if (DownloadManager.DEBUG) {
                LogUtil.debug("DownloadUtil:thin", "onProgress(): " + progress + "%");
            }
            this.downloadManager.onDownloadProgress(taskId, this.lastProgress = progress);
        }
    }

    @Override
    public void onDownloadFailed(int taskId, int errorCode, String errorMessage) {
        if (!completed) {
            if (DownloadManager.DEBUG) {
                LogUtil.debug("DownloadUtil:thin", "onDownloadFailed()");
            }
            downloadManager.onDownloadFailed(taskId, errorCode, errorMessage);
        }
    }
}
