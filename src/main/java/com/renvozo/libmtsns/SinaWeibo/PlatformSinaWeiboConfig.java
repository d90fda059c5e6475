package com.renvozo.libmtsns.SinaWeibo;

import com.renvozo.libmtsns.framwork.i.PlatformConfig;

/**
 * Sina Weibo settings: the app key, the redirect address of the authorization page, the scope asked
 * for at login (comma separated; empty asks for the default list) and how long cached user info
 * stays fresh.
 */
public class PlatformSinaWeiboConfig extends PlatformConfig {
    private final String appKey;
    private final String rediretUrl;
    private final String scope;
    private final long userInterval;

    public PlatformSinaWeiboConfig(String appKey, String rediretUrl, String scope, long userInterval) {
        this.appKey = appKey;
        this.rediretUrl = rediretUrl;
        this.scope = scope;
        this.userInterval = userInterval;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public String getRediretUrl() {
        return rediretUrl;
    }

    public String getScope() {
        return scope;
    }

    public long getUserInterval() {
        return userInterval;
    }
}
