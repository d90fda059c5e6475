package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import unnamed.UrlSchemeWebViewClient;
import unnamed.WebViewProgressChromeClient;

/**
 * A toolbar over a web page that loads the "extra_url" extra; a bar along the top shows the load progress
 * and the page title becomes the toolbar title.
 */
public class WebViewActivity extends AppCompatActivity {

    private View loadingView;
    protected WebView webView;
    protected Dialog moreDialog;

    public static void start(Activity fromActivity, String url) {
        Intent i = new Intent(fromActivity, WebViewActivity.class);
        i.putExtra("extra_url", url);
        fromActivity.startActivity(i);
    }

    public static View getLoadingView(WebViewActivity activity) {
        return activity.loadingView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // No title until the page reports its own.
        updateTitle("");
        loadingView = findViewById(R.id.loading_view);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlSchemeWebViewClient(this));
        webView.setWebChromeClient(new WebViewProgressChromeClient(this));
        webView.loadUrl(getIntent().getStringExtra("extra_url"));
    }

    protected void updateTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
