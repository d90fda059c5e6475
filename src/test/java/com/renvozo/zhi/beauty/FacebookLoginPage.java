package com.renvozo.zhi.beauty;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.facebook.internal.ServerProtocol;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Facebook's web login page, which the Facebook SDK's web sign-in loads in its dialog's web view: as the
 * user consents, the page sends the web view on to the dialog's redirect address with an access token and its
 * lifetime in the fragment, where the SDK reads them. The token names the Facebook account kept on the device
 * ("account.nonce", the same account until the app's data is cleared); Facebook's side keeps the tokens it issued,
 * which {@link FacebookGraph} answers for. Any other page loads as in Robolectric's web view. Robolectric binds it
 * (robolectric.properties).
 */
@Implements(WebView.class)
public class FacebookLoginPage extends ShadowWebView {

    /** The tokens issued: token -> {account id, name}. */
    static final Map<String, String[]> issued = new ConcurrentHashMap<String, String[]>();

    /** A token's lifetime in seconds, 60 days as Facebook gives. */
    private static final int EXPIRES_IN = 60 * 24 * 60 * 60;

    @RealObject
    private WebView view;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        Uri page = Uri.parse(url);
        if (ServerProtocol.getDialogAuthority().equals(page.getAuthority())
                && page.getPath().endsWith("/dialog/oauth")) {
            final String redirect = page.getQueryParameter("redirect_uri") + "#access_token=" + issueToken()
                    + "&expires_in=" + EXPIRES_IN;
            new Handler(Looper.getMainLooper()).post(() -> getWebViewClient().shouldOverrideUrlLoading(view, redirect));
        }
    }

    /** A new token for the account kept on the device, which is made on first use. */
    private String issueToken() {
        SharedPreferences account =
                view.getContext().getSharedPreferences("facebook_app_account", Context.MODE_PRIVATE);
        if (!account.contains("id")) {
            String id = String.valueOf(100000000000000L + (long) (new Random().nextDouble() * 900000000000000L));
            account.edit().putString("id", id).putString("name", "Facebook user " + id.substring(id.length() - 4))
                    .commit();
        }
        String id = account.getString("id", null);
        String token = id + "." + UUID.randomUUID().toString().replace("-", "");
        issued.put(token, new String[] {id, account.getString("name", null)});
        return token;
    }
}
