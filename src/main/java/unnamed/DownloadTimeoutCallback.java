/*
 * Runs when a download's 15-second timeout message arrives. It cancels that task if a task manager
 * still exists, then reports the download as failed through onDownloadFailed.
 */
package unnamed;

import android.os.Message;

class DownloadTimeoutCallback
        implements MessageCallback3<DownloadManager> {
    @Override
    public void onMessage(DownloadManager manager, Message message) {
        if (DownloadManager.DEBUG) {
            LogUtil.debug("DownloadUtil", "下载超时");
        }
        if (manager.downloadTaskManager != null
                && message.obj != null) {
            try {
                // obj holds the full long id, and cancel receives it narrowed to int. Any
                // exception is printed, and the failure below is still reported.
                long downloadId = (Long) message.obj;
                manager.downloadTaskManager.cancel((int) downloadId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 1000 is the error code reported for a timeout
        manager.onDownloadFailed(
                message.obj != null ? ((Long) message.obj).longValue() : 0L,
                1000, "下载超时");
    }
}
