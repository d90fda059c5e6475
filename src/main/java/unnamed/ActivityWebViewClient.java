/*
 * Web view client for WebViewActivity that loads every URL it is asked to open into the same
 * WebView itself, then returns the superclass's decision.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvozo.account.activity.WebViewActivity;

public class ActivityWebViewClient extends WebViewClient {
	final WebViewActivity activity;

	public ActivityWebViewClient(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return super.shouldOverrideUrlLoading(view, url);
	}
}
