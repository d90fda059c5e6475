/*
 * Web view client that hands links with the app's own custom scheme to NullActivity.handleUri and
 * returns true for them. Any other URL is loaded into the same web view.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvozo.zhi.beauty.app.common.activity.NullActivity;
import com.renvozo.zhi.beauty.app.common.activity.WebViewActivity;

public class UrlSchemeWebViewClient extends CommonWebViewClient {
    final WebViewActivity activity;

    public UrlSchemeWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);

        // A URL without a scheme takes the loading branch.
        if (uri.getScheme() != null && uri.getScheme().equals("mtbeauty")) {
            NullActivity.handleUri(activity, uri);

            return true;
        } else {
            view.loadUrl(url);
            return false;
        }
    }
}
