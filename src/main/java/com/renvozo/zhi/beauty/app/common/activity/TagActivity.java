package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import unnamed.TagFragment;

/**
 * The page of one tag: its cover and counts, and its hot and latest videos, all in {@link TagFragment}.
 */
public class TagActivity extends AppCompatActivity {

    public static void openTag(Activity activity, String tagName, long tagId) {
        activity.startActivity(new Intent(activity, TagActivity.class)
                .putExtra("extra_title", tagName)
                .putExtra("extra_id", tagId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("extra_title"));
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            TagFragment fragment = new TagFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
