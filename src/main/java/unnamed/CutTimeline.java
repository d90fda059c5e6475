package unnamed;

import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

/**
 * Moves the cut preview to the time the timeline points at.
 */
public class CutTimeline {
    final VideoCutActivity activity;

    public CutTimeline(VideoCutActivity videoCutActivity) {
        activity = videoCutActivity;
    }

    public void seekTo(int progress) {
        VideoCutActivity.getCropView(activity).seekTo(progress);
    }
}
