// Stand-in for ThinDownloadManager's DownloadStatusListener (the library is not served by a registry):
// the callbacks a download request reports to, on the main thread.
package unnamed;

public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long currentBytes, long totalBytes, int progress);
}
