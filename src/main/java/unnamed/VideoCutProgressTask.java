/*
 * When run, cuts the video found at the path of the activity's video entity; it holds no state
 * beyond the activity reference.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

public class VideoCutProgressTask implements Runnable {
    final VideoCutActivity activity;

    public VideoCutProgressTask(VideoCutActivity videoCutActivity) {
        activity = videoCutActivity;
    }

    @Override
    public void run() {
        VideoCutActivity.cutVideo(activity, VideoCutActivity.getVideoEntity(activity).getPath());
    }
}
