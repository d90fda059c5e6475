/*
 * Keeps the Facebook token, user name and a cached user-info JSON string in one SharedPreferences
 * file, "com_facebook_sdk_android", obtained through SharedPrefsUtils.getPreferences. saveUserInfo
 * writes the JSON together with a timestamp, needsUserInfoRefresh compares that timestamp with the
 * clock, and getUserInfo turns the stored JSON into a UserInfo through parseUserInfo. Every write
 * uses commit, which writes synchronously. clearPrefs wipes the file, including the timestamp, so
 * the next refresh check returns true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

public class FacebookPrefs {
    public static final String AccessToken = "access_token";
    public static final String UserName = "userName";
    public static final String FACEBOOK_USER_INFO = "USERINFO";
    public static final String FACEBOOK_USER_INFO_UPDATE_TIME = "USERINFO_UPDATE_TIME";

    /**
     * Opens this platform's preferences file before a share reads from it.
     */
    public static void init(Context context) {
        SharedPrefsUtils.getPreferences("com_facebook_sdk_android", context);
    }

    public static void clearPrefs(Context _Context) {
        // A null context skips the wipe silently and leaves the stored values in place.
        if (_Context != null) {
            SharedPreferences.Editor editor = SharedPrefsUtils.getPreferences("com_facebook_sdk_android", _Context).edit();
            editor.clear();
            editor.commit();
        }
    }

    public static void saveAccessToken(Context _Context, String token) {
        // With a null context or token nothing is written, and any previously saved token stays.
        if (_Context == null || token == null) {
            return;
        }
        SharedPreferences.Editor editor = SharedPrefsUtils.getPreferences("com_facebook_sdk_android", _Context).edit();
        editor.putString(AccessToken, token);
        editor.commit();
    }

    public static String getAccessToken(Context _Context) {
        // The local variable shadows the AccessToken constant, which is why the key is qualified
        // with the class name. A missing key yields "" rather than null.
        String AccessToken = SharedPrefsUtils.getPreferences("com_facebook_sdk_android", _Context).getString(FacebookPrefs.AccessToken, "");
        return AccessToken;
    }

    public static void saveUserName(Context _Context, String UserName) {
        SharedPreferences.Editor editor = SharedPrefsUtils.getPreferences("com_facebook_sdk_android", _Context).edit();
        editor.putString(FacebookPrefs.UserName, UserName);
        editor.commit();
    }

    public static String getUserName(Context _Context) {
        String UserName = SharedPrefsUtils.getPreferences("com_facebook_sdk_android", _Context).getString(FacebookPrefs.UserName, "");
        return UserName;
    }

    /**
     * second is the maximum age in seconds. Example: stored 1000000 ms, now 1030000 ms, second 60:
     * the difference is 30000 ms, which is at most 60000, so the result is false. A never-saved
     * stamp reads as 0, so the difference equals the current time and the result is true for any
     * realistic age.
     */
    public static boolean needsUserInfoRefresh(Context _Context, long second) {
        SharedPreferences preferences = SharedPrefsUtils.getPreferences("com_facebook_sdk_android", _Context);
        long l = preferences.getLong(FACEBOOK_USER_INFO_UPDATE_TIME, 0L);
        long timeMillis = System.currentTimeMillis();
        boolean flag;
        // The stored time lies in the future, for example after the clock moved back. The stamp is
        // reset to now and a refresh is requested; later checks then measure from this reset.
        if (timeMillis - l < 0L) {
            preferences.edit().putLong(FACEBOOK_USER_INFO_UPDATE_TIME, System.currentTimeMillis()).commit();
            flag = true;
        } else if (timeMillis - l <= second * 1000L) {
            flag = false;
        } else {
            flag = true;
        }

        return flag;
    }

    public static UserInfo getUserInfo(Context _Context) {
        SharedPreferences preferences = SharedPrefsUtils.getPreferences("com_facebook_sdk_android", _Context);
        // An absent entry gives null, and parseUserInfo returns null for it.
        String mstring = preferences.getString(FACEBOOK_USER_INFO, null);
        UserInfo userinfo = parseUserInfo(mstring);
        return userinfo;
    }

    /**
     * Returns null for a null or empty string and for any parse exception; a missing "id" makes
     * getString throw, so a partly filled object is never returned. Gender becomes "1" only for
     * "male" and "2" for anything else, including a missing value.
     */
    public static UserInfo parseUserInfo(String mstring) {
        UserInfo userinfo = null;
        UserInfo mstring1;
        if (!TextUtils.isEmpty(mstring)) {
            UserInfo parsed = new UserInfo();
            try {
                JSONObject json = new JSONObject(mstring);
                parsed.id = json.getString("id");
                parsed.name = json.optString("name");
                parsed.gender = json.optString("gender").equals("male") ? "1" : "2";
                parsed.link = json.optString("link");
                // optString returns the JSON text of a nested object, which is then parsed again
                // as its own JSONObject. A location without "id" or "name" throws and discards the
                // whole result.
                String s = json.optString("location", null);
                if (!TextUtils.isEmpty(s)) {
                    JSONObject json1 = new JSONObject(s);
                    parsed.locationId = json1.getString("id");
                    String s1 = json1.getString("name");
                    if (!TextUtils.isEmpty(s1)) {
                        // Example: "Lyon, France" gives city "Lyon" and region "France"; a name
                        // with no ", " sets only city. The length check matters because ", " alone
                        // splits into an empty array.
                        String parts[] = s1.split(", ");
                        if (parts != null && parts.length > 0) {
                            parsed.city = parts[0];
                            if (parts.length > 1) {
                                parsed.region = parts[1];
                            }
                        }
                    }
                }
                // only a fully parsed entry is returned
                userinfo = parsed;
            } catch (Exception exception) {
                Logger.error(exception.toString());
            }
        }
        mstring1 = userinfo;

        return mstring1;
    }

    /**
     * Stores the raw string without validating it and writes the timestamp in the same commit, so
     * content and age always change together. Returns the commit result.
     */
    public static boolean saveUserInfo(Context _Context, String UserInfo) {
        SharedPreferences.Editor editor = SharedPrefsUtils.getPreferences("com_facebook_sdk_android", _Context).edit();
        editor.putString(FACEBOOK_USER_INFO, UserInfo);
        editor.putLong(FACEBOOK_USER_INFO_UPDATE_TIME, System.currentTimeMillis());
        return editor.commit();
    }


}
