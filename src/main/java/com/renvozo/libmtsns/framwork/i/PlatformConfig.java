package com.renvozo.libmtsns.framwork.i;

/**
 * The settings of one social platform. Each platform's config class lives in the platform's own
 * package, which is how PlatformHandlerManager pairs a platform with its config.
 */
public abstract class PlatformConfig {

    public abstract String getAppKey();
}
