package unnamed;

/**
 * A web screen's say in what a {@link com.renvozo.webview.core.CommonWebView} does; a download it takes over
 * (returns true for) is left to it, any other goes to the download manager.
 */
public interface CommonWebViewListener {

    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
