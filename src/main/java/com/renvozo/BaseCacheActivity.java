package com.renvozo;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.os.Bundle;

import com.renvozo.account.activity.UserInfoActivity;

import unnamed.Logger2;

/**
 * Base for activities that own an ImageLoader; subclasses supply it through createImageLoader and
 * decide through isCacheEnabled whether it is treated as a cache.
 */
public abstract class BaseCacheActivity extends MTFragmentActivity{

    public abstract boolean isCacheEnabled();

    public ImageLoader imageLoader;

    public abstract ImageLoader createImageLoader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared loader is initialised before createImageLoader runs, so subclasses can return
        // ImageLoader.getInstance() here.
        UserInfoActivity.initImageLoader(getApplicationContext());
        imageLoader = createImageLoader();
        if (imageLoader == null) {
            Logger2.warn(getClass().getSimpleName(), "mImageLoader === null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isCacheEnabled()) {
            if (imageLoader != null) {
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // A null loader was only warned about in onCreate, so every use must check for null.
        if (imageLoader != null) {
            imageLoader.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageLoader != null) {
            imageLoader.resume();
        }
    }
}
