package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;

import unnamed.UserTabsFragment;

/**
 * Videos the user has liked or commented on, in two tabs.
 */
public class UserLikedOrCommentedVideoActivity extends UserListActivity {

    public static void start(Activity activity, String title, long userId) {
        start(activity, UserLikedOrCommentedVideoActivity.class, title, userId, null);
    }

    @Override
    protected Fragment createFragment() {
        return new UserTabsFragment();
    }
}
