package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;

import com.renvozo.zhi.beauty.R;

import unnamed.BaseMessageListFragment;
import unnamed.SystemMessageFragment;

/**
 * Notices from the app; a notice with a link opens it.
 */
public class MessageSystemActivity extends BaseMessageActivity {

    public static void start(Activity activity) {
        start(activity, MessageSystemActivity.class);
    }

    @Override
    protected BaseMessageListFragment createFragment() {
        return new SystemMessageFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.message_title_system;
    }
}
