// Stand-in for ThinDownloadManager's DownloadRequest (the library is not served by a registry): the
// source URI, the destination file URI, the retry policy and the listener of one download.
package unnamed;

import android.net.Uri;

public class DownloadRequest {

    final Uri uri;
    Uri destinationUri;
    DownloadPriority priority;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1f);
    DownloadStatusListener listener;
    volatile boolean cancelled;
    int downloadId;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setPriority(DownloadPriority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListener listener) {
        this.listener = listener;
        return this;
    }
}
