/*
 * Hides the progress display and re-enables touch on the crop view, but does not re-enable the
 * other controls as the error message path does.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

public class VideoCutResetTask implements Runnable {
    final VideoCutActivity activity;

    public VideoCutResetTask(VideoCutActivity videoCutActivity) {
        activity = videoCutActivity;
    }

    @Override
    public void run() {
        VideoCutActivity.showProgress(activity, false, false, 0);
        VideoCutActivity.getCropView(activity).setTouchEnabled(true);
    }
}
