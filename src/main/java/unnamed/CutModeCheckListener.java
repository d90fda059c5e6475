/*
 * When a mode radio button is checked, switches the crop between a square and the full-screen
 * aspect, then pushes the resulting target size and scale into the crop view.
 */
package unnamed;

import android.widget.RadioGroup;

import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

public class CutModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final VideoCutActivity activity;

    public CutModeCheckListener(VideoCutActivity videoCutActivity) {
        activity = videoCutActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mode_square:
                VideoCutActivity.getAspectHelper(activity).setScaleOne();
                // The flag is true for landscape video, so a 1920x1080 source passes true and a
                // portrait source passes false.
                VideoCutActivity.showGuideAnimation(activity, VideoCutActivity.getVideoWidth(activity) > VideoCutActivity.getVideoHeight(activity));
                break;
            case R.id.mode_fill_screen:
                VideoCutActivity.getAspectHelper(activity).restoreScale();
                break;
            default:
                break;
        }
        // Runs for every id, so an unknown button still reapplies the current scale.
        int[] newLimits = VideoCutActivity.getAspectHelper(activity).getTargetSize();
        VideoCutActivity.getCropView(activity).adjustVideoSize(newLimits[0], newLimits[1], VideoCutActivity.getAspectHelper(activity).getScale());
    }
}
