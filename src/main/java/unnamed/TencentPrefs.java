/*
 * Stores and reads the platform session and cached profile data in one SharedPreferences file,
 * "com_tencent_sdk_android", obtained through SharedPrefsUtils.getPreferences. The user info, Wb
 * user info and album caches share one pattern. A callback parses the raw JSON reply, the save
 * method writes that raw string plus a System.currentTimeMillis stamp, and the matching isExpired
 * method checks the stamp against an age limit in seconds. The read method parses the stored
 * string again. Every write uses commit, so it is synchronous and its boolean tells whether it
 * reached storage.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TencentPrefs {
    /**
     * Opens this platform's preferences file before a share reads from it.
     */
    public static void init(Context context) {
        SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
    }

    /**
     * If the session is already valid, preferences are not read and true is returned. Otherwise
     * token, expiry and open id are loaded and the session's own validity is returned. An empty
     * store yields token "" and expiry "0".
     */
    public static boolean restoreSession(Context context, TokenSession session) {
        if (!session.isSessionValid()) {
            session.setAccessToken(readAccessToken(context), readExpiresTime(context));
            session.setOpenId(readOpenId(context));
            Logger.info("tencent.isSessionValid():" + session.isSessionValid());
            return session.isSessionValid();
        }
        return true;
    }

    public static boolean saveAccessToken(Context context, String accessToken, long expiresTime, String openId, boolean isClear) {
        // The token itself is never logged, only "***" or null; expiry and open id are logged as
        // they are.
        Logger.info("TOKEN" + (accessToken != null ? "***" : null));
        Logger.info("EXPIRESTIME" + expiresTime);
        Logger.info("OPENID" + openId);
        // isClear wipes the whole file, not only the three token keys: cached user info, VIP
        // flags, albums and user name are removed too.
        if (isClear) {
            clearAccessToken(context);
        }
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        SharedPreferences.Editor ed = share.edit();
        Logger.debug("keepAccessToken: pref:" + (accessToken != null ? "***" : null));
        ed.putString("TOKEN", accessToken);
        ed.putString("OPENID", openId);
        ed.putLong("EXPIRESTIME", expiresTime);
        // True only if this write reached storage. A clear done just before is committed
        // separately, so a false here can leave the file empty.
        return ed.commit();
    }

    public static void clearAccessToken(Context context) {
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        SharedPreferences.Editor ed = share.edit();
        // clear removes every key in the file, session and caches alike.
        ed.clear();
        ed.commit();
    }

    public static String readAccessToken(Context context) {
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        // Logs only whether a token is stored; when none is stored the value returned is "", not
        // null.
        Logger.debug("readToken: pref:" + (TextUtils.isEmpty(share.getString("TOKEN", "")) ? "" : "***"));
        return share.getString("TOKEN", "");
    }

    public static String readOpenId(Context context) {
        return SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context).getString("OPENID", "");
    }

    public static String readExpiresTime(Context context) {
        // The stored long becomes its decimal string, so 3600 becomes "3600"; with no stored value
        // the result is "0".
        return new StringBuilder(String.valueOf(SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context).getLong("EXPIRESTIME", 0))).toString();
    }

    /**
     * The three values go into one commit, so they are written together or not at all.
     */
    public static boolean saveVipInfo(Context context, boolean isQQVip, int level, boolean isYearVip) {
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        SharedPreferences.Editor ed = share.edit();
        ed.putBoolean("IS_QQ_VIP", isQQVip);
        ed.putInt("QQ_VIP_LEVEL", level);
        ed.putBoolean("ITEM_IS_QQ_YEAR_VIP", isYearVip);
        return ed.commit();
    }

    public static boolean saveUserInfo(Context context, String userInfo) {
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        SharedPreferences.Editor ed = share.edit();
        ed.putString("USERINFO", userInfo);
        // The stamp is in milliseconds and is what isUserInfoExpired measures against.
        ed.putLong("USERINFO_UPDATE_TIME", System.currentTimeMillis());
        return ed.commit();
    }

    public static boolean saveWbUserInfo(Context context, String wbUserInfo) {
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        SharedPreferences.Editor ed = share.edit();
        ed.putString("WB_USERINFO", wbUserInfo);
        ed.putLong("WB_USERINFO_UPDATE_TIME", System.currentTimeMillis());
        return ed.commit();
    }

    /**
     * expireTime is in seconds and is scaled by 1000 to match the millisecond stamp. For example,
     * a stamp 30000 ms old with expireTime 60 gives 30000 <= 60000, so the data is not expired; an
     * age equal to the limit still counts as fresh. With no stamp stored, lastupdate is 0, so the
     * data counts as expired.
     */
    public static boolean isUserInfoExpired(Context context, long expireTime) {
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        long lastupdate = share.getLong("USERINFO_UPDATE_TIME", 0);
        long now = System.currentTimeMillis();
        if (now - lastupdate < 0) {
            // Clock moved backwards: restart the timer and treat the data as expired
            share.edit().putLong("USERINFO_UPDATE_TIME", System.currentTimeMillis()).commit();
        } else if (now - lastupdate <= 1000 * expireTime) {
            return false;
        }
        return true;
    }

    /**
     * Same rule as isUserInfoExpired, applied to the Wb user info stamp.
     */
    public static boolean isWbUserInfoExpired(Context context, long expireTime) {
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        long lastupdate = share.getLong("WB_USERINFO_UPDATE_TIME", 0);
        long now = System.currentTimeMillis();
        if (now - lastupdate < 0) {
            // Clock moved backwards: restart the timer and treat the data as expired
            share.edit().putLong("WB_USERINFO_UPDATE_TIME", System.currentTimeMillis()).commit();
        } else if (now - lastupdate <= 1000 * expireTime) {
            return false;
        }
        return true;
    }

    public static QqUserInfo readUserInfo(Context context) {
        // A missing key reaches parseUserInfo as null, which returns null.
        return parseUserInfo(SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context).getString("USERINFO", null));
    }

    public static QqUserInfo parseUserInfo(String response) {
        QqUserInfo info = null;
        // Null or empty input returns null without parsing.
        if (!TextUtils.isEmpty(response)) {
            QqUserInfo parsed = new QqUserInfo();
            try {
                // Every key is read with getString or getInt, so one missing or mistyped field
                // throws. The catch logs it and the whole result is null; no partly filled object
                // is returned.
                JSONObject object = new JSONObject(response);
                parsed.nickname = object.getString("nickname");
                parsed.gender = object.getString("gender");
                parsed.figureUrl = object.getString("figureurl");
                parsed.figureUrl1 = object.getString("figureurl_1");
                parsed.figureUrl2 = object.getString("figureurl_2");
                parsed.figureUrlQq1 = object.getString("figureurl_qq_1");
                parsed.figureUrlQq2 = object.getString("figureurl_qq_2");
                // Only exactly 1 counts as true; 0, 2 or any other number gives false.
                parsed.isYellowVip = object.getInt("is_yellow_vip") == 1;
                parsed.yellowVipLevel = object.getInt("yellow_vip_level");
                parsed.isYellowYearVip = object.getInt("is_yellow_year_vip") == 1;
                parsed.rawJson = response;
                info = parsed;
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
        return info;
    }

    public static WbUserInfo readWbUserInfo(Context context) {
        return parseWbUserInfo(SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context).getString("WB_USERINFO", null));
    }

    public static WbUserInfo parseWbUserInfo(String response) {
        WbUserInfo info = null;
        if (!TextUtils.isEmpty(response)) {
            WbUserInfo parsed = new WbUserInfo();
            try {
                // The profile fields sit under a "data" object; a reply without it throws here and
                // yields null.
                JSONObject object = new JSONObject(response).getJSONObject("data");
                parsed.birthDay = object.getInt("birth_day");
                parsed.birthMonth = object.getInt("birth_month");
                parsed.birthYear = object.getInt("birth_year");
                parsed.head = object.getString("head");
                parsed.introduction = object.getString("introduction");
                parsed.isVip = object.getInt("isvip");
                parsed.location = object.getString("location");
                parsed.name = object.getString("name");
                parsed.nick = object.getString("nick");
                parsed.sex = object.getInt("sex");
                parsed.rawJson = response;
                info = parsed;
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
        return info;
    }

    public static boolean saveAlbumInfo(Context context, String albumInfo) {
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        SharedPreferences.Editor ed = share.edit();
        ed.putString("ALBUMINFO", albumInfo);
        ed.putLong("ALBUMINFO_UPDATE_TIME", System.currentTimeMillis());
        return ed.commit();
    }

    /**
     * Same seconds-to-milliseconds rule as isUserInfoExpired, checked against the stamp written by
     * saveAlbumInfo.
     */
    public static boolean isAlbumInfoExpired(Context context, long expireTime) {
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        long lastupdate = share.getLong("ALBUMINFO_UPDATE_TIME", 0);
        long now = System.currentTimeMillis();
        if (now - lastupdate < 0) {
            // Clock moved backwards: restart the timer and treat the data as expired
            share.edit().putLong("ALBUMINFO_UPDATE_TIME", System.currentTimeMillis()).commit();
        } else if (now - lastupdate <= 1000 * expireTime) {
            return false;
        }
        return true;
    }

    public static List<AlbumInfo2> readAlbumInfo(Context context) {
        return parseAlbumInfo(SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context).getString("ALBUMINFO", null));
    }

    public static List<AlbumInfo2> parseAlbumInfo(String albumInfo) {
        if (!TextUtils.isEmpty(albumInfo)) {
            try {
                List<AlbumInfo2> list = new ArrayList();
                JSONObject object = new JSONObject(albumInfo);
                // A missing "albumnum" reads as 0 and, like any count of 0 or less, returns an
                // empty list without looking at "album".
                int count = object.optInt("albumnum");
                if (count <= 0) {
                    return list;
                }
                JSONArray array = object.getJSONArray("album");
                // The loop follows the array's real length, not albumnum: a count of 5 with 3
                // entries yields 3 albums.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject subObject = array.getJSONObject(i);
                    AlbumInfo2 info = new AlbumInfo2();
                    info.albumId = subObject.getString("albumid");
                    info.classId = subObject.getInt("classid");
                    info.coverUrl = subObject.getString("coverurl");
                    info.createTime = subObject.getString("createtime");
                    info.desc = subObject.getString("desc");
                    info.name = subObject.getString("name");
                    info.picNum = subObject.getInt("picnum");
                    info.priv = subObject.getInt("priv");
                    // Each entry keeps the whole reply, not just its own object.
                    info.rawJson = albumInfo;
                    list.add(info);
                }
                return list;
            } catch (Exception e) {
                Logger.error(e.toString());
                // One bad entry makes the whole result null rather than a shorter list.
                return null;
            }
        }
        // Null or empty input gives null, which AlbumListCallback reports as -1006.
        return null;
    }

    public static void saveUserName(Context context, String name) {
        SharedPreferences share = SharedPrefsUtils.getPreferences("com_tencent_sdk_android", context);
        SharedPreferences.Editor ed = share.edit();
        ed.putString("userName", name);
        // The commit result is dropped, so the caller cannot tell whether the write failed.
        ed.commit();
    }
}
