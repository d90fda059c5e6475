/*
 * Starts playback in the activity's crop view once the ready callback fires.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

public class VideoCutReadyCallback implements OnReadyCallback {
    final VideoCutActivity activity;

    public VideoCutReadyCallback(VideoCutActivity videoCutActivity) {
        activity = videoCutActivity;
    }

    @Override
    public void onReady() {
        VideoCutActivity.getCropView(activity).startPlayback();
    }
}
