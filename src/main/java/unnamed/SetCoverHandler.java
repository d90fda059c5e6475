/*
 * Runs the UI side of CoverLoadTask on the handler's thread. Message 1 refreshes the cover bar and
 * dismisses the loading dialog, and message 2 places the chosen cover time on the cover bar.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.renvozo.zhi.beauty.app.videocapture.activity.SetCoverActivity;

public class SetCoverHandler extends Handler {
    final SetCoverActivity activity;

    public SetCoverHandler(SetCoverActivity setCoverActivity) {
        activity = setCoverActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                SetCoverActivity.updateCoverBarFor(activity);
                SetCoverActivity.getLoadingDialog(activity).dismiss();
                break;
            case 2:
                // Skipped when the cover bar has not been created yet.
                if (SetCoverActivity.getCoverBar(activity) != null) SetCoverActivity.getCoverBar(activity).initCover(SetCoverActivity.getVideoLength(activity), SetCoverActivity.getCoverTimeAt(activity));
                break;
            default:
                break;
        }
    }
}
