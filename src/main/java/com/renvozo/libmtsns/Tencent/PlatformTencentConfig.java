package com.renvozo.libmtsns.Tencent;

import com.renvozo.libmtsns.framwork.i.PlatformConfig;

/**
 * QQ settings: the app id and how many seconds cached user info and the cached album list stay
 * fresh (0 refreshes every time).
 */
public class PlatformTencentConfig extends PlatformConfig {
    private final String appKey;
    private final long userInterval;
    private final long albumInterval;

    public PlatformTencentConfig(String appKey, long userInterval, long albumInterval) {
        this.appKey = appKey;
        this.userInterval = userInterval;
        this.albumInterval = albumInterval;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public long getUserInterval() {
        return userInterval;
    }

    public long getAlbumInterval() {
        return albumInterval;
    }
}
