package com.renvozo.libmtsns.Weixin;

import com.renvozo.libmtsns.framwork.i.PlatformConfig;

/**
 * Weixin settings: the app id and secret, how many seconds cached user info stays fresh (0
 * refreshes every time) and the edge length in pixels of the share thumbnails.
 */
public class PlatformWeixinConfig extends PlatformConfig {
    private final String appKey;
    private final String appSecret;
    private final long userInterval;
    private final int thumbnailSize;

    public PlatformWeixinConfig(String appKey, String appSecret, long userInterval, int thumbnailSize) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.userInterval = userInterval;
        this.thumbnailSize = thumbnailSize;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public long getUserInterval() {
        return userInterval;
    }

    public int getThumbnailSize() {
        return thumbnailSize;
    }
}
