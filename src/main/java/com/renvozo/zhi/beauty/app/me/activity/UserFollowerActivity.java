package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import unnamed.UserFollowerFragment;

/**
 * Followers of the user; the title shows their count.
 */
public class UserFollowerActivity extends UserListActivity {

    public static void start(Activity activity, String title, long userId, int count) {
        Intent intent = new Intent(activity, UserFollowerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, userId);
        intent.putExtra(EXTRA_TEXT, String.valueOf(count));
        activity.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return new UserFollowerFragment();
    }
}
