// Stand-in for the Weibo SDK's access token (Oauth2AccessToken), renamed in the app: the token text
// and its expiry time in milliseconds. Built from the values the sign-in answer carries, or read
// back by WeiboPrefs; it signs nobody in.
package unnamed;

import android.text.TextUtils;

public class OAuthToken {
    private String token = "";
    private long expiresTime;

    public OAuthToken() {
    }

    /**
     * expiresIn is the lifetime in seconds as text; empty or "0" leaves the expiry at 0 (no limit).
     */
    public OAuthToken(String token, String expiresIn) {
        setToken(token);
        if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
            setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    /**
     * A token is valid when it is not empty and its expiry, if any, has not passed.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(token)
                && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }
}
