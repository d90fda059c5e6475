package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;

import unnamed.UserFollowerFragment;

/**
 * Followers of the user; the title shows their count.
 */
public class UserFollowerActivity extends UserListActivity {

    public static void start(Activity activity, String title, long userId, int count) {
        start(activity, UserFollowerActivity.class, title, userId, String.valueOf(count));
    }

    @Override
    protected Fragment createFragment() {
        return new UserFollowerFragment();
    }
}
