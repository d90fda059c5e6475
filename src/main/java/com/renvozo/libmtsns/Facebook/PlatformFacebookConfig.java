package com.renvozo.libmtsns.Facebook;

import com.renvozo.libmtsns.framwork.i.PlatformConfig;

/**
 * Facebook settings: the app id, the permissions asked for at login (comma separated; empty asks
 * for none) and how many seconds cached user info stays fresh (0 refreshes every time).
 */
public class PlatformFacebookConfig extends PlatformConfig {
    private final String appKey;
    private final String scope;
    private final long userInterval;

    public PlatformFacebookConfig(String appKey, String scope, long userInterval) {
        this.appKey = appKey;
        this.scope = scope;
        this.userInterval = userInterval;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public String getScope() {
        return scope;
    }

    public long getUserInterval() {
        return userInterval;
    }
}
