package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;

import unnamed.UserTimelineFragment;

/**
 * Videos the user has published; the title shows their count.
 */
public class UserPublishedVideoActivity extends UserListActivity {

    public static void start(Activity activity, String title, long userId, int count) {
        start(activity, UserPublishedVideoActivity.class, title, userId, String.valueOf(count));
    }

    @Override
    protected Fragment createFragment() {
        return new UserTimelineFragment();
    }
}
