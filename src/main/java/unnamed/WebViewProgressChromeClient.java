/*
 * Shows page load progress as a bar scaled to the screen width, and copies the page title into the
 * action bar when one exists.
 */
package unnamed;

import android.support.v7.app.ActionBar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renvozo.zhi.beauty.app.common.activity.WebViewActivity;

public class WebViewProgressChromeClient extends CommonWebChromeClient {
    final WebViewActivity activity;

    public WebViewProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The width tracks progress; for example, 40 on a 1080-pixel screen gives 432. At 100 the
        // bar fades out over 300 ms. Below 100 it is made opaque again, so a new load shows it.
        WebViewActivity.getLoadingView(activity).getLayoutParams().width = (int) ((newProgress / 100.0f) * ScreenUtils.screenWidth);
        if (newProgress >= 100) {
            WebViewActivity.getLoadingView(activity).animate().alpha(0).setDuration(300).start();
        } else {
            WebViewActivity.getLoadingView(activity).setAlpha(1.0f);
        }
        WebViewActivity.getLoadingView(activity).requestLayout();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
