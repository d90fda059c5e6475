package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;

import com.renvozo.zhi.beauty.R;

import unnamed.BaseMessageListFragment;
import unnamed.CommentListFragment;

/**
 * Comments on the signed-in user's videos and replies to their comments.
 */
public class MessageCommentActivity extends BaseMessageActivity {

    public static void start(Activity activity) {
        start(activity, MessageCommentActivity.class);
    }

    @Override
    protected BaseMessageListFragment createFragment() {
        return new CommentListFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.message_title_comment;
    }
}
