package com.renvozo.zhi.beauty;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Facebook's Graph API host. Every request of the Facebook SDK opens its connection in
 * Request.createConnection; the connection made here is answered in place, so nothing goes to Facebook's hosts.
 * "/me" with a token that {@link FacebookLoginPage} issued answers that account's id and name; another token is refused
 * as Graph refuses an invalid one (OAuthException, code 190), any other request as unsupported (code 100). Robolectric
 * binds it (robolectric.properties).
 */
@Implements(className = "com.facebook.Request", isInAndroidSdk = false)
public class FacebookGraph {

    @Implementation
    protected static HttpURLConnection createConnection(URL url) {
        return new HttpURLConnection(url) {
            private final OutputStream body = new ByteArrayOutputStream();

            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }

            @Override
            public OutputStream getOutputStream() {
                return body;
            }

            @Override
            public int getResponseCode() {
                return answer(url).has("error") ? 400 : 200;
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(answer(url).toString().getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public InputStream getErrorStream() {
                return getInputStream();
            }
        };
    }

    private static JSONObject answer(URL url) {
        Uri request = Uri.parse(url.toString());
        String[] account = FacebookLoginPage.issued.get(String.valueOf(request.getQueryParameter("access_token")));
        try {
            if (!request.getPath().endsWith("/me")) {
                return error("Unsupported request", "GraphMethodException", 100);
            }
            if (account == null) {
                return error("Invalid OAuth access token.", "OAuthException", 190);
            }
            return new JSONObject().put("id", account[0]).put("name", account[1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject error(String message, String type, int code) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("message", message).put("type", type)
                .put("code", code));
    }
}
