package com.renvozo.videoplay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CacheCleaner;
import unnamed.CacheMessageHandler;
import unnamed.CacheSizeChecker;
import unnamed.WeakHandler;

/**
 * Keeps the player's video cache in bounds: while it runs, the cache size is checked every 60 s
 * (CacheSizeChecker) and the cache is cleared (CacheCleaner) once it has grown too large.
 */
public class IJKCacheFileService extends Service {
    private Handler handler;
    private ExecutorService executor;
    private Runnable helper;
    private Runnable cacheManager;
    private boolean destroyed;

    public static Handler getHandler(IJKCacheFileService service) {
        return service.handler;
    }

    public static ExecutorService getExecutor(IJKCacheFileService service) {
        return service.executor;
    }

    public static Runnable getHelper(IJKCacheFileService service) {
        return service.helper;
    }

    public static Runnable getCacheManager(IJKCacheFileService service) {
        return service.cacheManager;
    }

    public static boolean isDestroyed(IJKCacheFileService service) {
        return service.destroyed;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadExecutor();
        helper = new CacheSizeChecker(this, this);
        cacheManager = new CacheCleaner(this);
        handler = new WeakHandler<>(this, new CacheMessageHandler());
        handler.sendEmptyMessage(1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        executor.shutdown();
        executor = null;
        super.onDestroy();
    }
}
