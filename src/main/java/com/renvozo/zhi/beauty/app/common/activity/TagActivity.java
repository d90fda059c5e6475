package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Activity;
import android.content.Intent;

import unnamed.TagFragment;

/**
 * The page of one tag: its cover and counts, and its hot and latest videos, all in {@link TagFragment}.
 */
public class TagActivity extends ToolBarActivity<TagFragment> {

    public static void openTag(Activity activity, String tagName, long tagId) {
        activity.startActivity(new Intent(activity, TagActivity.class)
                .putExtra("extra_title", tagName)
                .putExtra("extra_id", tagId));
    }

    @Override
    public TagFragment createFragment() {
        return new TagFragment();
    }
}
