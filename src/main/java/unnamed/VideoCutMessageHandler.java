/*
 * Turns video cut messages into UI updates: 0 publishes the result, 1 updates the progress, and 2
 * reports a failed composition and restores the controls.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

public class VideoCutMessageHandler implements MessageHandler {
    final VideoCutActivity activity;

    public VideoCutMessageHandler(VideoCutActivity videoCutActivity) {
        activity = videoCutActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Bundle data = msg.getData();
                double current = data.getDouble("extra_update_progress_current");
                double max = data.getDouble("extra_update_progress_max");
                // The 1 is added after truncation, so 50 of 200 gives 25 + 1 = 26 percent.
                int percent = (int) (current / max * 100) + 1;
                VideoCutActivity.showProgress(activity, true, true, percent);
                break;
            case 2:
                // The error path undoes the busy state: it hides the progress and re-enables
                // cropping touches and the other controls.
                Toast.makeText(activity, R.string.toast_start_composition_error, Toast.LENGTH_SHORT).show();
                VideoCutActivity.showProgress(activity, false, false, 0);
                VideoCutActivity.getCropView(activity).setTouchEnabled(true);
                VideoCutActivity.setControlsEnabled(activity, true);
                break;
            case 0:
                // msg.obj must hold the output path as a String.
                VideoCutActivity.publishVideo(activity, (String) msg.obj);
                break;
            default:
                break;
        }
    }
}
