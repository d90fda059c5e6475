package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;

import com.renvozo.zhi.beauty.R;

import unnamed.BaseMessageListFragment;
import unnamed.PraiseMessageFragment;

/**
 * Likes of the signed-in user's videos.
 */
public class MessageLikeActivity extends BaseMessageActivity {

    public static void start(Activity activity) {
        start(activity, MessageLikeActivity.class);
    }

    @Override
    protected BaseMessageListFragment createFragment() {
        return new PraiseMessageFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.message_title_like;
    }
}
