package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Activity;
import android.content.Intent;

import unnamed.VideoCommentFragment;

/**
 * Detail screen of one video: the player, its counts and its comments, all in
 * {@link VideoCommentFragment}, which reads the launch extras as its arguments.
 */
public class VideoDetailActivity extends ToolBarActivity<VideoCommentFragment> {

    public static void openVideo(Activity activity, long mediaId, boolean fromHome) {
        openVideo(activity, mediaId, fromHome, false);
    }

    public static void openVideo(Activity activity, long mediaId, boolean fromHome, boolean commentEnable) {
        openVideo(activity, mediaId, fromHome, commentEnable, 0L, null);
    }

    public static void openVideo(Activity activity, long mediaId, boolean fromHome, boolean commentEnable,
                                 long commentId, String commentUserName) {
        Intent intent = new Intent(activity, VideoDetailActivity.class)
                .putExtra("extra_title", activity.getString(R.string.detail_title_video))
                .putExtra("extra_key_media_id", mediaId)
                .putExtra("extra_key_source_from_home", fromHome)
                .putExtra("extra_key_comment_enable", commentEnable)
                .putExtra("extra_key_comment_id", commentId)
                .putExtra("extra_key_comment_user_name", commentUserName);
        activity.startActivity(intent);
    }

    @Override
    public VideoCommentFragment createFragment() {
        // The comments load once the video has arrived, not when the fragment is created.
        return (VideoCommentFragment) new VideoCommentFragment().setAutoLoad(false);
    }
}
