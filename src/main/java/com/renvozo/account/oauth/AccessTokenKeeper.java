/*
 * Stores the login session and related account data as key-value pairs in the SharedPreferences
 * file named by PREFERENCES_NAME. keepAccessToken writes the token fields, and readAccessToken
 * rebuilds an OauthBean from them, filling empty strings and zeros for missing keys.
 * isSessionValid checks that rebuilt bean. Separate method pairs keep an account string, an
 * external user as JSON and a country code, and clear wipes this file along with each platform's
 * own stored token.
 */
package com.renvozo.account.oauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvozo.account.bean.User;
import com.renvozo.account.bean.UserInfoParameters;

import unnamed.FacebookPrefs;
import unnamed.WeiboPrefs;
import unnamed.TencentPrefs;
import unnamed.WeixinPrefs;
import unnamed.Logger;

public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "oauth";
    private static final String PREFERENCES_KEY_TOKEN = "PREFERENCES_KEY_TOKEN";
    private static final String PREFERENCES_KEY_BIND_TOKEN = "PREFERENCES_KEY_BIND_TOKEN";
    private static final String PREFERENCES_KEY_LOGIN_TOKEN = "PREFERENCES_KEY_LOGIN_TOKEN";
    private static final String PREFERENCES_KEY_EXPIRES = "PREFERENCES_KEY_EXPIRES";
    private static final String PREFERENCES_KEY_UID = "PREFERENCES_KEY_UID";
    private static final String PREFERENCES_KEY_ACCOUNT = "PREFERENCES_KEY_ACCOUNT";
    private static final String PREFERENCES_KEY_EXTERNAL_USER = "PREFERENCES_KEY_EXTERNAL_USER";
    private static final String PREFERENCES_KEY_COUNTRY_CODE="PREFERENCES_KEY_CONUTRY_CODE";

    /**
     * 保存 accessToken 到 SharedPreferences
     *
     * @param context     Activity 上下文环境
     * @param oauth2AccessToken Oauth2AccessToken
     */
    public static void keepAccessToken(Context context, OauthBean oauth2AccessToken) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREFERENCES_KEY_TOKEN, oauth2AccessToken.getAccess_token());
        editor.putString(PREFERENCES_KEY_BIND_TOKEN, oauth2AccessToken.getInitial_bind_token());
        editor.putString(PREFERENCES_KEY_LOGIN_TOKEN, oauth2AccessToken.getInitial_login_token());
        editor.putLong(PREFERENCES_KEY_EXPIRES, oauth2AccessToken.getExpires_at());
        editor.putLong(PREFERENCES_KEY_UID, oauth2AccessToken.getUid());
        editor.commit();
    }

    /**
     * 从 SharedPreferences 中读取 accessToken
     *
     * @param context 应用程序上下文环境
     * @return 返回 accessToken
     */
    public static OauthBean readAccessToken(Context context) {
        OauthBean token = new OauthBean();
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            token.setAccess_token(pref.getString(PREFERENCES_KEY_TOKEN, ""));
            token.setInitial_bind_token(pref.getString(PREFERENCES_KEY_BIND_TOKEN, ""));
            token.setInitial_login_token(pref.getString(PREFERENCES_KEY_LOGIN_TOKEN, ""));
            token.setExpires_at(pref.getLong(PREFERENCES_KEY_EXPIRES, 0));
            token.setUser(new User(pref.getLong(PREFERENCES_KEY_UID, 0)));
        }
        return token;
    }

    /**
     * Clears each platform's own stored token, then removes every key in this file: the token, the
     * account, the external user and the country code.
     */
    public static void clear(Context context) {
        TencentPrefs.clearAccessToken(context);
        FacebookPrefs.clearPrefs(context);
        WeiboPrefs.clearToken(context);
        WeixinPrefs.clearToken(context);
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 查询 accessToken 是否存在并有效
     *
     * @param context 应用程序上下文环境
     * @return isSessionValid
     */
    public static boolean isSessionValid(Context context) {
        OauthBean oauthBean = readAccessToken(context);
        Logger.debug("oauth", System.currentTimeMillis() + " " + oauthBean.getExpires_at() + " " + (System.currentTimeMillis() < oauthBean.getExpires_at()));
        return !TextUtils.isEmpty(oauthBean.getAccess_token()) &&
                (oauthBean.getExpires_at() == 0 || (System.currentTimeMillis() / 1000 < oauthBean.getExpires_at()));
    }

    /**
     * 查询 accessToken 是否存在并有效
     *
     * @param oauthBean OauthBean
     * @return isSessionValid
     */
    public static boolean isSessionValid(OauthBean oauthBean) {
        boolean isValid = false;
        if (oauthBean != null) {
            Logger.debug("oauth", System.currentTimeMillis() + " " + oauthBean.getExpires_at() + " " + (System.currentTimeMillis() < oauthBean.getExpires_at()));
            isValid = !TextUtils.isEmpty(oauthBean.getAccess_token()) &&
                    (oauthBean.getExpires_at() == 0 || (System.currentTimeMillis() / 1000 < oauthBean.getExpires_at()));
        }
        return isValid;
    }

    public static void keepAccount(Context context, String account) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREFERENCES_KEY_ACCOUNT, account);
        editor.commit();
    }

    /**
     * Returns null when no account was stored.
     */
    public static String readAccount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        return pref.getString(PREFERENCES_KEY_ACCOUNT, null);
    }

    /**
     * Stores the string as given; readExternalUser parses it back as UserInfoParameters JSON.
     */
    public static void keepExternalUser(Context context, String account) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREFERENCES_KEY_EXTERNAL_USER, account);
        editor.commit();
    }

    /**
     * Gson returns null for the null default, so a user that was never stored reads back as null.
     * Text that is not valid JSON makes fromJson throw.
     */
    public static UserInfoParameters readExternalUser(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        Gson gson = new Gson();
        return gson.fromJson(pref.getString(PREFERENCES_KEY_EXTERNAL_USER, null), UserInfoParameters.class);
    }


    public static void keepCountryCode(Context context, int countryCode) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREFERENCES_KEY_COUNTRY_CODE, countryCode);
        editor.commit();
    }

    /**
     * Returns 86 when no code has been stored.
     */
    public static int readCountryCode(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        return pref.getInt( PREFERENCES_KEY_COUNTRY_CODE, 86);
    }
}
