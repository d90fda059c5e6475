/*
 * A WebView subclass that configures itself as it is built: every constructor runs init, which
 * applies settings, installs a download listener and creates default client objects.
 * setWebViewClient and setWebChromeClient accept only the Common client types and give each one a
 * back-reference to this view, so canGoBack and dispatchActivityResult can consult them later. The
 * static flags (softId, writeLog, isForTest, isForDeveloper) are shared by every instance in the
 * process. As a ModularManager.Callback, it turns status codes into loading-state callbacks and,
 * on success, loads modularUrl on the UI thread while the owning Activity is still alive.
 */
package com.renvozo.webview.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import unnamed.CommonWebChromeClient;
import unnamed.CommonWebViewClient;
import unnamed.CommonWebViewListener;
import unnamed.DownloadHelper;
import unnamed.MTCommandScriptListener;
import unnamed.ModularManager;
import unnamed.NetworkUtil;
import unnamed.WebViewR;
import unnamed.WebViewUtils;

/**
 * 通用WebView
 */
public class CommonWebView extends WebView implements ModularManager.Callback {

    /**
     * These statics are process-wide, so a setter called for one view changes the value seen by
     * every CommonWebView.
     */
    private static boolean writeLog = false;
    private static int softId;
    private static boolean isForTest = false;
    private static boolean isForDeveloper = false;
    /**
     * Both flags default to true; they are read only when a download or a long-press menu actually
     * happens, so changing them later takes effect at once.
     */
    private boolean canDownloadApk = true;
    private boolean canSaveImageOnLongPress = true;
    private CommonWebChromeClient commonWebChromeClient;
    private CommonWebViewClient commonWebViewClient;
    private CommonWebViewListener commonWebViewListener;
    private MTCommandScriptListener mtCommandScriptListener;
    private Map<String, String> extraJsInitParams;

    private String extraData;
    private String modularUrl;

    /**
     * All three constructors call init only after super returns, because init needs getSettings
     * and the fully built view.
     */
    public CommonWebView(Context context) {
        super(context);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 长按获取图片菜单
     *
     * @param menu
     */
    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        // The save item is appended after the superclass has built the menu, and it is added only
        // when addImageMenu's checks pass.
        addImageMenu(menu);
    }

    @Override
    public boolean canGoBack() {
        if (commonWebViewClient != null) {
            // While the client reports isBackBlocked, back navigation is refused even if history
            // exists; without a client, this method behaves like the plain WebView.
            return (!commonWebViewClient.isBackBlocked()) && super.canGoBack();
        }
        return super.canGoBack();
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // A null client fails instanceof, so it also throws; this keeps commonWebChromeClient
        // non-null and matching the client that is actually installed.
        if (client instanceof CommonWebChromeClient) {
            commonWebChromeClient = (CommonWebChromeClient) client;
            // The back-reference is set before the client is installed, so the client already
            // knows its view when it is registered.
            commonWebChromeClient.setWebView(this);
            super.setWebChromeClient(client);
        } else {
            throw new IllegalArgumentException(
                    "client must instanceof CommonWebChromeClient");
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Same rule as the chrome client: only a CommonWebViewClient is accepted, and null throws
        // IllegalArgumentException.
        if (client instanceof CommonWebViewClient) {
            commonWebViewClient = (CommonWebViewClient) client;
            commonWebViewClient.setWebView(this);
            super.setWebViewClient(client);
        } else {
            throw new IllegalArgumentException(
                    "client must instanceof CommonWebViewClient");
        }
    }

    /**
     * 设置图片是否可以长按保存
     *
     * @param value
     */
    public void setIsCanSaveImageOnLongPress(boolean value) {
        canSaveImageOnLongPress = value;
    }

    /**
     * 设置webview中是否可以下载APK
     *
     * @param value
     */
    public void setIsCanDownloadApk(boolean value) {
        canDownloadApk = value;
    }

    /**
     * 设置公共的WebView的回调事件。
     *
     * @param listener
     */
    public void setCommonWebViewListener(CommonWebViewListener listener) {
        commonWebViewListener = listener;
    }

    public void setMTCommandScriptListener(MTCommandScriptListener listener) {
        this.mtCommandScriptListener = listener;
    }

    public CommonWebViewListener getCommonWebViewListener() {
        return commonWebViewListener;
    }

    public MTCommandScriptListener getMTCommandScriptListener() {
        return mtCommandScriptListener;
    }

    public String getExtraData() {
        return extraData;
    }

    public Map<String, String> getExtraJsInitParams() {
        return extraJsInitParams;
    }

    /**
     * 将onActivityResult的结果分发给WebChromeClient
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes from onActivityResult reach the chrome client only when the host Activity
        // forwards them through this method.
        if (commonWebChromeClient != null) {
            commonWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void setSoftId(int softId) {
        CommonWebView.softId = softId;
    }

    public static int getSoftId() {
        return softId;
    }

    public static boolean getWriteLog() {
        return writeLog;
    }

    public static void setWriteLog(boolean writeLog) {
        CommonWebView.writeLog = writeLog;
    }

    public static void setIsForTest(boolean isForTest) {
        CommonWebView.isForTest = isForTest;
    }

    public static boolean getIsForTest() {
        return isForTest;
    }

    public static boolean getIsForDeveloper() {
        return isForDeveloper;
    }

    public static void setIsForDeveloper(boolean isForDeveloper) {
        CommonWebView.isForDeveloper = isForDeveloper;
    }

    /* ------------------------------------- private ----------------------------------- */

    private void init() {
        // The order is settings, then the download listener, then the clients; the client setups
        // go through the overridden setters above, so the type check applies even to the defaults.
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        configSettings();
        setupDownloadListener();
        setupWebViewClient();
        setupChromeClient();
    }

    /**
     * 设置webview的属性。
     */
    private void configSettings() {
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否允许数据库存储功能
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        //启用地理定位
        settings.setGeolocationEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setDisplayZoomControls(false);
        // Fixing text zoom at 100 percent keeps page text at its authored size.
        settings.setTextZoom(100);

        // This is decided once, at construction: if offline then, cached copies are preferred over
        // the network, and otherwise the default cache mode is kept.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAppCacheEnabled(true);

        // The suffix is appended after one space to the default agent string, for example
        // "<default agent> <suffix>".
        final String userAgent = settings.getUserAgentString() + " "
                + WebViewUtils.getUserAgentSuffix(getContext());
        settings.setUserAgentString(userAgent);

        WebViewUtils.logInfo("CommonWebView", "current userAgent is:" + userAgent);

    }

    private void setupDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Example: with canDownloadApk false and url "x/app.apk", canIntercept is true, so
                // neither the listener nor DownloadHelper is called and the download is dropped;
                // null URLs are never intercepted.
                boolean canIntercept = (!canDownloadApk && (url != null && url.endsWith(".apk")));
                // The listener gets the first chance; returning true means it has handled the
                // download, while false or no listener falls back to DownloadHelper.download.
                if (!canIntercept && (commonWebViewListener == null ||
                        !commonWebViewListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength))) {
                    DownloadHelper.download(url);
                }
            }
        });
    }

    private void setupWebViewClient() {
        commonWebViewClient = new CommonWebViewClient();
        commonWebViewClient.setWebView(this);
        setWebViewClient(commonWebViewClient);
    }

    private void setupChromeClient() {
        commonWebChromeClient = new CommonWebChromeClient();
        commonWebChromeClient.setWebView(this);
        setWebChromeClient(commonWebChromeClient);
    }

    /**
     * 添加WebView中长按图片出来的菜单，保存图片
     *
     * @param menu
     */
    private void addImageMenu(ContextMenu menu) {
        // The save entry is offered only when the flag is set and the hit test reports an image or
        // an image inside a link.
        if (canSaveImageOnLongPress) {
            final HitTestResult result = getHitTestResult();
            if (result != null) {
                int type = result.getType();
                // 匹配是否长按图片，如果长按图片则添加保存图片菜单
                if (type == HitTestResult.IMAGE_TYPE
                        || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    MenuItem.OnMenuItemClickListener menuClickListener = new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            try {
                                // Parsing through URL rejects a malformed extra string; the error
                                // is printed and the click still returns true, so the menu treats
                                // it as handled.
                                DownloadHelper.saveImage(new URL(result.getExtra()).toString());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    };
                    // The item uses the view's id as its menu item id and takes its label from a
                    // string resource.
                    String str = this.getContext().getString(
                            WebViewR.string.meitu_webview_pic_save_pop);
                    // Add the context menu option to save the image.
                    menu.add(0, getId(), 0, str)
                            .setOnMenuItemClickListener(menuClickListener);
                }
            }
        }
    }


    /**
     * 离线资源解压完成后加载modularUrl
     *
     * @param needClearCache
     */
    private void loadModularUrl(boolean needClearCache) {
        // This does nothing when modularUrl is null or empty, or when the context is not an
        // Activity.
        if (!TextUtils.isEmpty(modularUrl)) {
            if (getContext() instanceof Activity) {
                Activity activity = ((Activity) getContext());
                // isDestroyed exists only from API 17, so older devices check isFinishing alone.
                if (!activity.isFinishing()
                        && !(Build.VERSION.SDK_INT >= 17 && activity
                        .isDestroyed())) {
                    if (needClearCache) {
                        // Passing false clears only the in-memory cache and keeps files on disk.
                        clearCache(false);
                    }
                    loadUrl(modularUrl);
                }

            }
        }
    }


    ///////////////////// ModularManager.Callback methods ////////////////////////////

    @Override
    public void onModularStatus(final int status, final boolean needClearCache) {
        // The Activity state is checked here and again in loadModularUrl, because it can finish
        // between posting the Runnable and running it.
        if (getContext() instanceof Activity) {
            Activity activity = ((Activity) getContext());
            if (!activity.isFinishing()
                    && !(Build.VERSION.SDK_INT >= 17 && activity
                    .isDestroyed())) {
                // Posting to the UI thread means loadUrl and the listener calls always run there,
                // whatever thread reports the status.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 1004 loads the page and ends loading, 1005 only ends loading, and 1003
                        // starts loading; any other code is ignored.
                        switch (status) {

                            case 1004://资源生成成功了
                                WebViewUtils.logInfo("CommonWebView", "MODULAR_UNCOMPRESS_SUCCESS");
                                loadModularUrl(needClearCache);
                                if (mtCommandScriptListener != null)
                                    mtCommandScriptListener.onLoadingStateChanged(getContext(), false);
                                break;
                            case 1005://资源生成失败了
                                WebViewUtils.logError("CommonWebView", "MODULAR_UNCOMPRESS_FAILED");
                                if (mtCommandScriptListener != null)
                                    mtCommandScriptListener.onLoadingStateChanged(getContext(), false);
                                break;

                            case 1003://资源生成生成中
                                WebViewUtils.logDebug("CommonWebView", "MODULAR_UNCOMPRESS_ZIPPING");
                                if (mtCommandScriptListener != null)
                                    mtCommandScriptListener.onLoadingStateChanged(getContext(), true);
                                break;

                        }
                    }
                });
            }
        }
    }

    /**
     * 加载【相当于loadUrl】
     *
     * @param url
     */
    @Override
    public void loadUrl(String url) {
        // Any exception from the platform load is printed and swallowed, so callers such as reload
        // and loadModularUrl never see a failed load.
        try {
            WebViewUtils.logDebug("CommonWebView", "loadUrl : " + url);
            super.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void reload() {
        // Offline, reload does nothing at all; online, it loads the current URL again through
        // loadUrl and falls back to super.reload only when getUrl is empty or the literal "null".
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            String lastUrl = getUrl();
            if (!TextUtils.isEmpty(lastUrl) && !"null".equals(lastUrl)) {
                loadUrl(lastUrl);
            } else {
                super.reload();
            }
        }
    }
}
