/*
 * Persists Weixin login data in one SharedPreferences file obtained through SharedPrefsUtils: the
 * auth code, access token, openid, and raw user-info JSON with its save time. Also parses that
 * JSON into WeixinUserInfo. Every write commits synchronously. Getters return an empty string, or
 * null user info, when nothing is stored. needsUserInfoUpdate compares the stored save time with a
 * lifetime the caller gives to decide whether user info should be fetched again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * <p>
 * COM:微信本地缓存
 * </p>
 *
 */
public class WeixinPrefs {
	/**
	 * Opens this platform's preferences file before a share reads from it.
	 */
	public static void init(Context context) {
	    SharedPrefsUtils.getPreferences("com_weixin_sdk_android", context);
	}

	/**
	 * Clears every key in the file, not just the token, so the auth code, openid, user info and
	 * its timestamp are removed too. A null context does nothing.
	 */
	public static void clearToken(Context _context) {
		if (_context == null) {
			return;
		}
        SharedPreferences nSharedPrefs = SharedPrefsUtils.getPreferences("com_weixin_sdk_android",
        		 _context);
        SharedPreferences.Editor editor = nSharedPrefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 保存授权码
     */
    public static void saveAuthCode(Context _context, String _authCode) {
        SharedPreferences nSharedPrefs = SharedPrefsUtils.getPreferences("com_weixin_sdk_android",
        		_context);
        SharedPreferences.Editor editor = nSharedPrefs.edit();
        editor.putString("auth_code", _authCode);
        editor.commit();
    }

    /**
     * 获取授权码
     */
    public static String getAuthCode(Context _context) {
        SharedPreferences nSharedPrefs = SharedPrefsUtils.getPreferences("com_weixin_sdk_android",
        		_context);
        return nSharedPrefs.getString("auth_code", "");
    }

    /**
     * 保存token
     */
    public static void saveToken(Context _context, String _token) {
        SharedPreferences nSharedPrefs = SharedPrefsUtils.getPreferences("com_weixin_sdk_android",
        		_context);
        SharedPreferences.Editor editor = nSharedPrefs.edit();
        editor.putString("token", _token);
        editor.commit();
    }

    /**
     * 获取token
     */
    public static String getToken(Context _context) {
        SharedPreferences nSharedPrefs = SharedPrefsUtils.getPreferences("com_weixin_sdk_android",
        		_context);
        return nSharedPrefs.getString("token", "");
    }
    
    /**
     * 保存openId
     */
    public static void saveOpenId(Context _context, String _openId) {
        SharedPreferences nSharedPrefs = SharedPrefsUtils.getPreferences("com_weixin_sdk_android",
        		_context);
        SharedPreferences.Editor editor = nSharedPrefs.edit();
        editor.putString("open_id", _openId);
        editor.commit();
    }

    /**
     * 获取openId
     */
    public static String getOpenId(Context _context) {
        SharedPreferences nSharedPrefs = SharedPrefsUtils.getPreferences("com_weixin_sdk_android",
        		_context);
        return nSharedPrefs.getString("open_id", "");
    }
    
    /**
     * 保存用戶信息
     */
    public static boolean saveUserInfo(Context _context, String _json) {
        SharedPreferences nSharedPrefs = SharedPrefsUtils.getPreferences("com_weixin_sdk_android",
        		_context);
        SharedPreferences.Editor editor = nSharedPrefs.edit();
        editor.putString("user_info", _json);
        // The timestamp is written in the same commit as the JSON, so needsUserInfoUpdate measures
        // age from this save.
        editor.putLong("USERINFO_UPDATE_TIME", System.currentTimeMillis());
        // Returns commit's result; WeixinUserInfoCallback reports success only when this is true.
        return editor.commit();
    }

    /**
     * 获取用戶信息
     */
    public static WeixinUserInfo getUserInfo(Context _context) {
        SharedPreferences nSharedPrefs = SharedPrefsUtils.getPreferences("com_weixin_sdk_android",
        		_context);
        return parseUserInfo(nSharedPrefs.getString("user_info", null));
    }

    /**
     * 将用户json数据解析成WeixinUserInfo对象，解析失败时返回null
     */
    public static WeixinUserInfo parseUserInfo(String _json) {
        WeixinUserInfo user = null;
        if (!TextUtils.isEmpty(_json)) {
            WeixinUserInfo parsed = new WeixinUserInfo();
            try {
                JSONObject json = new JSONObject(_json);
                parsed.nickname = json.optString("nickname");
                // A missing sex field defaults to 1, and any value other than 1, such as 0 or 2,
                // becomes "2".
                int sex = json.optInt("sex", 1);
                parsed.sex = (sex == 1) ? "1" : "2";
                parsed.province = json.optString("province");
                parsed.city = json.optString("city");
                parsed.country = json.optString("country");
                parsed.headImgUrl = json.optString("headimgurl");
                parsed.rawJson = _json;
                user = parsed;
            } catch (Exception e) {
                // Malformed JSON is logged and yields null; an empty or null string yields null
                // without parsing.
                Logger.debug(e.toString());
            }
        }
        return user;
    }

    /**
     * 判断用户信息是否过期
     *
     * @param _time 有效期，单位秒
     */
    public static boolean needsUserInfoUpdate(Context _context, long _time) {
        SharedPreferences nSharedPrefs = SharedPrefsUtils.getPreferences("com_weixin_sdk_android",
        		_context);
        boolean result = false;
        // A missing timestamp reads as 0, so when no user info was ever saved the age is the whole
        // current epoch time and the method returns true for any shorter lifetime.
        long oldTime = nSharedPrefs.getLong("USERINFO_UPDATE_TIME", 0);
        long curTime = System.currentTimeMillis();
        // A save time in the future, for example after the device clock moves back, resets the
        // stored time to now and reports that an update is needed.
        if (curTime - oldTime < 0) {
            SharedPreferences.Editor editor = nSharedPrefs.edit();
            editor.putLong("USERINFO_UPDATE_TIME", System.currentTimeMillis()).commit();
            return true;
        }
        // _time is in seconds. With _time 3600, an age of 3,600,000 ms or less returns false, and
        // 3,600,001 ms returns true.
        if ((curTime - oldTime) <= _time * 1000L) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

}
