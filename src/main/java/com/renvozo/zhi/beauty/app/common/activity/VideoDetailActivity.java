package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import unnamed.VideoCommentFragment;

/**
 * Detail screen of one video: the player, its counts and its comments, all in
 * {@link VideoCommentFragment}, which reads the launch extras as its arguments.
 */
public class VideoDetailActivity extends AppCompatActivity {

    public static void openVideo(Activity activity, long mediaId, boolean fromHome) {
        openVideo(activity, mediaId, fromHome, false);
    }

    public static void openVideo(Activity activity, long mediaId, boolean fromHome, boolean commentEnable) {
        openVideo(activity, mediaId, fromHome, commentEnable, 0L, null);
    }

    public static void openVideo(Activity activity, long mediaId, boolean fromHome, boolean commentEnable,
                                 long commentId, String commentUserName) {
        Intent intent = new Intent(activity, VideoDetailActivity.class)
                .putExtra("extra_key_media_id", mediaId)
                .putExtra("extra_key_source_from_home", fromHome)
                .putExtra("extra_key_comment_enable", commentEnable)
                .putExtra("extra_key_comment_id", commentId)
                .putExtra("extra_key_comment_user_name", commentUserName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.detail_title_video);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            VideoCommentFragment fragment = new VideoCommentFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
