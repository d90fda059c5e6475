/*
 * Persists Weibo session data in one preferences file, "com_weibo_sdk_android": uid, access_token,
 * expires_in, userName, user_info and USERINFO_UPDATE_TIME. Most methods open it through
 * SharedPrefsUtils.getPreferences, while readTokenInfo opens it directly. Every write uses commit.
 * Saving user info also stamps the update time that isUserInfoExpired compares against, so the two
 * must be used as a pair.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 这个类主要处理程序中需要使用到的偏好设置的读取以及保存.
 */
public class WeiboPrefs {

    public static void saveToken(Context context, OAuthToken token, String uid) {
        // Nothing is written when context or token is null. uid is stored as given, including
        // null.
        if (context != null && token != null) {
            SharedPreferences pref = SharedPrefsUtils.getPreferences("com_weibo_sdk_android",
                    context);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("uid", uid);
            edit.putString("access_token", token.getToken());
            edit.putLong("expires_in", token.getExpiresTime());
            edit.commit();
        }
    }

    public static String readToken(Context context) {
        SharedPreferences pref = SharedPrefsUtils.getPreferences("com_weibo_sdk_android",
                context);
        // Only whether the token is empty is logged, never its value.
        Logger.debug("readToken: pref:" + (TextUtils.isEmpty(pref.getString("access_token", "")) ? "<empty>" : "<hidden>"));
        return pref.getString("access_token", "");
    }

    /**
     * Reads the preferences directly rather than through SharedPrefsUtils. Returns null only for a null
     * context; otherwise an empty token and expiry 0 stand in when nothing is stored.
     */
    public static OAuthToken readTokenInfo(Context context) {
        OAuthToken token = null;
        if (null != context) {
            token = new OAuthToken();
            SharedPreferences pref = context.getSharedPreferences(
                    "com_weibo_sdk_android", 32768);
            token.setToken(pref.getString("access_token", ""));
            token.setExpiresTime(pref.getLong("expires_in", 0));
        }
        return token;
    }

    public static void clearToken(Context context) {
        if (null != context) {
            SharedPreferences.Editor edit = SharedPrefsUtils.getPreferences("com_weibo_sdk_android",
                    context)
                    .edit();
            // clear removes every key in the file, so the user name, uid, user info and its
            // timestamp are lost along with the token.
            edit.clear();
            edit.commit();
        }
    }

    public static boolean isSessionValid(Context context) {
        boolean flag = false;
        if (null == context) {
            return flag;
        } else {
            OAuthToken token = readTokenInfo(context);
            // The result rests entirely on OAuthToken.isValid; an empty stored token with expiry 0
            // is what gets checked when nothing was saved.
            flag = token.isValid();
            return flag;
        }
    }

    /**
     * 保存用户名
     * @param context 上下文
     * @param userName 用户名
     */
    public static void saveUserName(Context context,String userName){
        SharedPreferences.Editor editor = SharedPrefsUtils.getPreferences("com_weibo_sdk_android",
                context).edit();
        editor.putString("userName", userName);
        editor.commit();
    }

    /**
     * 获取用户名
     * @param context 上下文
     * @return 用户名
     */
    public static String getUserName(Context context) {
        SharedPreferences prefs = SharedPrefsUtils.getPreferences("com_weibo_sdk_android",
                context);
        // An empty string, not null, is returned when no name was saved.
        return prefs.getString("userName", "");
    }

    public static SinaUserInfo getUserInfo(Context context) {
        SharedPreferences prefs = SharedPrefsUtils.getPreferences("com_weibo_sdk_android",
                context);
        // A missing entry yields null, which parseUserInfo turns into a null SinaUserInfo.
        String info = prefs.getString("user_info", null);
        return parseUserInfo(info);
    }

    public static boolean saveUserInfo(Context context, String userInfo) {
        SharedPreferences.Editor editor = SharedPrefsUtils.getPreferences("com_weibo_sdk_android",
                context).edit();
        editor.putString("user_info", userInfo);
        // The timestamp is in milliseconds and is written with the info in one commit, whose
        // result is returned.
        editor.putLong("USERINFO_UPDATE_TIME", System.currentTimeMillis());
        return editor.commit();
    }

    public static String getUid(Context context) {
        SharedPreferences prefs = SharedPrefsUtils.getPreferences("com_weibo_sdk_android",
                context);
        return prefs.getString("uid", "");
    }

    /**
     * expire is in seconds and is scaled by 1000 to compare with the millisecond gap. For example,
     * info saved 10,000 ms ago with expire 60 gives 10000 <= 60000, so it is not expired. If info
     * was never saved, lastUpdate is 0, the gap is the whole current time, and the info counts as
     * expired.
     */
    public static boolean isUserInfoExpired(Context context, long expire) {
        boolean isExpired = true;
        SharedPreferences prefs = SharedPrefsUtils.getPreferences("com_weibo_sdk_android",
                context);
        long lastUpdate = prefs.getLong("USERINFO_UPDATE_TIME", 0);
        long currentTime = System.currentTimeMillis();
        // A negative gap means the clock is now earlier than the stored time. The timestamp is
        // reset to now and true is still returned.
        if (currentTime - lastUpdate < 0) {
            prefs.edit().putLong("USERINFO_UPDATE_TIME", System.currentTimeMillis()).commit();
        } else if (currentTime - lastUpdate <= expire * 1000) {
            isExpired = false;
        }
        return isExpired;
    }

    /**
     * 解析用户信息.
     * @param response 从服务器获取到的文本信息
     * @return SinaUserInfo 解析完毕后的{@link SinaUserInfo}实例
     */
    public static SinaUserInfo parseUserInfo(String response) {
        SinaUserInfo user = null;
        if (!TextUtils.isEmpty(response)) {
            user = new SinaUserInfo();
            try {
                JSONObject jo = new JSONObject(response);
                user.screenName = jo.optString("screen_name");
                String gender = jo.optString("gender");
                // Any value other than "m", including a missing gender, maps to "2".
                user.gender = gender.equals("m")?"1":"2";
                user.profileImageUrl = jo.optString("profile_image_url");
                user.profileUrl = jo.optString("profile_url");
                user.rawJson = response;
                
                // A missing province gives -1 and becomes an empty string; province 11 becomes
                // "11". City follows the same rule.
                int provinceIndex = jo.optInt("province", -1);
                user.province = (provinceIndex == -1?"":(""+provinceIndex)); 
                int cityIndex = jo.optInt("city", -1);
                user.city = (cityIndex == -1?"":(""+cityIndex));
                Logger.debug("weibo province:" + user.province
                		+ " city:" + user.city);
                		
            } catch (Exception e) {
                Logger.error(e.toString());
                // Any parse failure discards the partly filled object, so callers get either a
                // complete user or null.
                user = null;
            }
        }
        return user;
    }
}
