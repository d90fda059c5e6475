package com.renvozo.zhi.beauty.app.subscription;

import android.app.Activity;
import android.content.Intent;

import com.renvozo.zhi.beauty.app.common.activity.ToolBarActivity;

import unnamed.RecommendUserFragment;

/**
 * The users the server recommends following, under the title the opening screen gives.
 */
public class RecommendUserActivity extends ToolBarActivity<RecommendUserFragment> {

    public static void start(Activity activity, String title) {
        activity.startActivity(new Intent(activity, RecommendUserActivity.class).putExtra("extra_title", title));
    }

    @Override
    public RecommendUserFragment createFragment() {
        return new RecommendUserFragment();
    }
}
