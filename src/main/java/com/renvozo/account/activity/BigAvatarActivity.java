/*
 * Shows a user's avatar full-screen, sizing the image view to fit the screen while keeping the
 * aspect ratio of its layout width and height. start launches it only with a non-empty URL and an
 * available network. The shared ImageLoader from the base class does the loading, and a tap on the
 * container runs the close listener.
 */
package com.renvozo.account.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvozo.BaseCacheActivity;

import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.BigAvatarCloseListener;
import unnamed.NetworkUtil;

public class BigAvatarActivity extends BaseCacheActivity {

    /**
     * Intent extra key shared by start and onCreate.
     */
    private static String avatarUrlKey = "avatar_url";
    private ImageView avatarView;
    private String avatarUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mta_activity_big_avatar);
        // The URL comes from start; launching the activity without that extra gives a null URL.
        avatarUrl = getIntent().getStringExtra(avatarUrlKey);
        loadAvatar();
    }

    @Override
    public ImageLoader createImageLoader() {
        return ImageLoader.getInstance();
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    public void loadAvatar() {
        avatarView = (ImageView) findViewById(IdRes.iv_big_avatar);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;
        int screenHeight = metric.heightPixels;
        ViewGroup.LayoutParams lp;
        lp = avatarView.getLayoutParams();
        int height = avatarView.getLayoutParams().height;
        int width = avatarView.getLayoutParams().width;
        // If the screen is relatively wider than the view, the height fills the screen; otherwise
        // the width does. For example, on a 1080x1920 screen with a 300x300 view, 0.5625 < 1.0, so
        // the view becomes 1080x1080.
        if (((double) screenWidth / (double) screenHeight) > ((double) width / (double) height)) {
            // Multiplying before dividing keeps integer precision: 1920*300/300 stays exact
            // instead of losing the fraction.
            lp.width = screenHeight * width / height;
            lp.height = screenHeight;
        } else {
            lp.height = height * screenWidth / width;
            lp.width = screenWidth;
        }
        avatarView.setLayoutParams(lp);
        // imageLoader was set by the base onCreate from ImageLoader.getInstance(), and
        // isCacheEnabled returns true for this screen.
        imageLoader.displayImage(avatarUrl, avatarView);

        findViewById(IdRes.avatar_ll).setOnClickListener(new BigAvatarCloseListener(this));
    }

    public static void start(Activity activity, String url) {
        // An empty URL or a missing network makes the call a silent no-op; the caller gets no
        // feedback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            return;
        }
        Intent intent = new Intent(activity, BigAvatarActivity.class);
        intent.putExtra(avatarUrlKey, url);
        activity.startActivity(intent);
    }
}
