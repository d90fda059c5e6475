package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;

import com.renvozo.zhi.beauty.R;

import unnamed.BaseMessageListFragment;
import unnamed.FollowerMessageFragment;

/**
 * New followers of the signed-in user.
 */
public class MessageFollowActivity extends BaseMessageActivity {

    public static void start(Activity activity) {
        start(activity, MessageFollowActivity.class);
    }

    @Override
    protected BaseMessageListFragment createFragment() {
        return new FollowerMessageFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.message_title_follow;
    }
}
