/*
 * Shows a web page inside an embedded WebView. The address comes from the "string_url" extra that
 * launch puts on the intent. onCreate inflates the layout, finds the WebView, configures it, and
 * only then loads the URL. Configuration turns on JavaScript and extends the user agent with the
 * package, version code, Android release and a language tag. onResume and onPause pass the
 * activity lifecycle on to the WebView.
 */
package com.renvozo.account.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvozo.BaseFragmentActivity;

import java.util.Locale;

import unnamed.R;

public class AccountWebViewActivity extends BaseFragmentActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mta_activity_web);
        setupToolbar(R.id.mta_bottom_bar, getString(R.string.mta_web_title));
        webView = (WebView) findViewById(R.id.mta_web_view);
        setupWebView();
        // Runs after setupWebView so that the first page load already uses JavaScript, the
        // extended user agent and the custom client.
        loadUrlFromIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView stays null if the layout has no view with this id, so the lifecycle calls are
        // guarded.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    @TargetApi(19)
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    private void loadUrlFromIntent(Intent intent) {
        if (intent != null) {
            String url = intent.getStringExtra("string_url");
            // A missing or empty extra skips the load and leaves the WebView blank.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            // The suffix is joined to the default agent with a space, for example "<default agent>
            // <package>/12(android9)/lang:en".
            settings.setUserAgentString(settings.getUserAgentString() + " " + buildUserAgent());
            if (Build.VERSION.SDK_INT >= 19) {
                settings.setTextSize(WebSettings.TextSize.NORMAL);
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed from the page are loaded into this same view.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, AccountWebViewActivity.class);
        // Restricts resolution of the intent to the named package.
        intent.setPackage("com.renvozo.zhi.beauty");
        intent.putExtra("string_url", url);
        activity.startActivity(intent);
    }

    // Suffix appended to the default user agent: package/versionCode(androidRelease)/lang:tag
    private String buildUserAgent() {
        return getPackageName() + "/" + getVersionCode() + "(android" + Build.VERSION.RELEASE + ")" + "/lang:" + getLocaleTag();
    }

    /**
     * Chinese language with country CN gives "zh", and any other Chinese country gives "tw".
     * Otherwise country JP gives "jp" and KR gives "kor" whatever the language. Every other locale
     * gives its lowercased language, such as "en".
     */
    private String getLocaleTag() {
        Locale locale = Locale.getDefault();
        if (locale.getLanguage().equals(Locale.CHINA.getLanguage())) {
            return locale.getCountry().equals(Locale.CHINA.getCountry()) ? locale.getLanguage() : "tw";
        } else {
            if (locale.getCountry().equals(Locale.JAPAN.getCountry())) {
                return "jp";
            }
            if (locale.getCountry().equals(Locale.KOREA.getCountry())) {
                return "kor";
            }
            return locale.getLanguage().toLowerCase();
        }
    }

    public int getVersionCode() {
        int versionCode = 0;
        PackageManager pm = getPackageManager();
        try {
            // If the package lookup fails, the exception is swallowed and 0 is returned, so the
            // user agent then shows version 0.
            versionCode = pm.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }
}
