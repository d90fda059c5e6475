package unnamed;

import android.webkit.WebViewClient;

import com.renvozo.webview.core.CommonWebView;

/**
 * The web view client that every {@link CommonWebView} runs with; the web view hands itself in when the client is
 * set. No page here holds the back key, so going back stays with the web view's history.
 */
public class CommonWebViewClient extends WebViewClient {

    protected CommonWebView webView;

    public void setWebView(CommonWebView webView) {
        this.webView = webView;
    }

    public boolean isBackBlocked() {
        return false;
    }
}
