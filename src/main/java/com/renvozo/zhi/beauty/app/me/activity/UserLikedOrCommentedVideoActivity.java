package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import unnamed.UserTabsFragment;

/**
 * Videos the user has liked or commented on, in two tabs.
 */
public class UserLikedOrCommentedVideoActivity extends UserListActivity {

    public static void start(Activity activity, String title, long userId) {
        Intent intent = new Intent(activity, UserLikedOrCommentedVideoActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, userId);
        activity.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return new UserTabsFragment();
    }
}
