package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renvozo.webview.core.CommonWebView;

/**
 * The chrome client that every {@link CommonWebView} runs with: a page's file input opens the system picker from the
 * web view's activity, and the picked file comes back through {@link CommonWebView#dispatchActivityResult}.
 */
public class CommonWebChromeClient extends WebChromeClient {

    private static final int REQUEST_CHOOSE_FILE = 4001;

    protected CommonWebView webView;
    private ValueCallback<Uri[]> filePathCallback;

    public void setWebView(CommonWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (!(view.getContext() instanceof Activity)) {
            return false;
        }
        filePathCallback = callback;
        ((Activity) view.getContext()).startActivityForResult(params.createIntent(), REQUEST_CHOOSE_FILE);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHOOSE_FILE && filePathCallback != null) {
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
