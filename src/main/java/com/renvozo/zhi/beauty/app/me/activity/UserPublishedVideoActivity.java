package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import unnamed.UserTimelineFragment;

/**
 * Videos the user has published; the title shows their count.
 */
public class UserPublishedVideoActivity extends UserListActivity {

    public static void start(Activity activity, String title, long userId, int count) {
        Intent intent = new Intent(activity, UserPublishedVideoActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, userId);
        intent.putExtra(EXTRA_TEXT, String.valueOf(count));
        activity.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return new UserTimelineFragment();
    }
}
