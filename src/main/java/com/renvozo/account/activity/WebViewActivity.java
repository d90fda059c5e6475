/*
 * Shows a web page whose URL arrives in the intent under urlExtraKey, normally started through
 * startWebView. onCreate sets up the toolbar and WebView, enables JavaScript, appends an app
 * identification suffix to the user agent, then loads the URL. onResume and onPause forward the
 * activity lifecycle to the WebView.
 */
package com.renvozo.account.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvozo.BaseFragmentActivity;

import java.util.Locale;

import unnamed.ActivityWebViewClient;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.StringIds2;

public class WebViewActivity extends BaseFragmentActivity
{

	/**
	 * Shared key: startWebView writes the URL under it and loadUrlFromIntent reads it back.
	 */
	private static String urlExtraKey = "string_url"; // urlExtraKey 待展示网页的url;
	private Toolbar toolbar;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.mta_activity_web);
		setupToolbar(IdRes.mta_bottom_bar, getString(StringIds2.mta_web_title));
		toolbar = (Toolbar) findViewById(IdRes.mta_bottom_bar);
		webView = (WebView) findViewById(IdRes.mta_web_view);
		initWebView();
		loadUrlFromIntent(getIntent());
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (webView != null)
		{
			// Keeps the page paused and resumed together with the activity.
			webView.onResume();
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onPause()
	{
		super.onPause();
		if (webView != null)
		{
			webView.onPause();
		}
	}

	private void loadUrlFromIntent(Intent intent)
	{
		if (intent != null)
		{
			String url = intent.getStringExtra(urlExtraKey);
			// A missing or empty URL leaves the WebView blank.
			if (!TextUtils.isEmpty(url))
			{
				webView.loadUrl(url);
			}
		}

	}
	
	private void initWebView()
	{
		WebSettings ws = webView.getSettings();
		if (ws != null)
		{
			ws.setJavaScriptEnabled(true);
			// Appends to the default agent rather than replacing it, so pages still see the normal
			// browser identification.
			ws.setUserAgentString(ws.getUserAgentString() + " " + buildUserAgentSuffix());
			// On versions below 19 the text size setting is left at its default.
			if (android.os.Build.VERSION.SDK_INT >= 19)
			{
				ws.setTextSize(WebSettings.TextSize.NORMAL);
			}
		}
		webView.setWebViewClient(new ActivityWebViewClient(this));

	}

	public static void startWebView(Activity activity, String url)
	{
		Intent intent = new Intent(activity, WebViewActivity.class);
		// setPackage limits delivery of the intent to the named package.
		intent.setPackage("com.renvozo.zhi.beauty");
		intent.putExtra(urlExtraKey, url);
		activity.startActivity(intent);
	}
	
	/**
	 * userAgentSuffix: <packageName>/<versionCode>(android<RELEASE>)/lang:<语言简写>
	 */
	private String buildUserAgentSuffix()
	{
		// Example: versionCode 57, release 9 and an English locale give "<package
		// name>/57(android9)/lang:en".
		StringBuilder builder = new StringBuilder();
		builder.append(this.getPackageName()).append('/').append(getVersionCode());
		builder.append("(android" + Build.VERSION.RELEASE).append(')');
		builder.append("/lang:");
		builder.append(Locale.getDefault().getLanguage().toLowerCase());
		return builder.toString();
	}
	
	public int getVersionCode()
	{
		int versionCode = 0;
		PackageManager packageManager = getPackageManager();
		String packageName = this.getPackageName();
		try
		{
			PackageInfo info = packageManager.getPackageInfo(packageName, 0);
			versionCode = info.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		// Returns 0 when the package lookup fails.
		return versionCode;
	}
}
