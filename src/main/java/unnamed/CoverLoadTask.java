/*
 * Loads the video length, then decides whether cover frames still have to be computed, and reports
 * back through the activity's handler. Message 2 asks the handler to place an already chosen cover
 * time. Message 1 is always sent last, even when the length lookup fails.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.videocapture.activity.SetCoverActivity;

import java.util.ArrayList;

public class CoverLoadTask implements Runnable {
    final SetCoverActivity activity;

    public CoverLoadTask(SetCoverActivity setCoverActivity) {
        activity = setCoverActivity;
    }

    @Override
    public void run() {
        SetCoverActivity.setVideoLength(activity, VideoInfoUtil.getVideoLength(SetCoverActivity.getVideoPath(activity), activity));
        // A length of -1 marks a failed lookup, and then all cover work is skipped.
        boolean requireCoverLoad = SetCoverActivity.getVideoLength(activity) != -1;
        if (requireCoverLoad) {
            ArrayList<String> files;
            if (SetCoverActivity.getCoverTimeAt(activity) != -1) SetCoverActivity.getHandler(activity).sendMessage(
                    SetCoverActivity.getHandler(activity).obtainMessage(2)
            );
            // Covers already generated on disk do not need to be computed again
            if (SetCoverActivity.getGenPicNum(activity) != 0
                    && ((files = FileUtil.listFiles(VideoStorageUtils.getCoverDir(activity.getApplicationContext()))) != null && files.size() == SetCoverActivity.getGenPicNum(activity))) {
                requireCoverLoad = false;
            }
            // Only reached when the cover directory does not already hold exactly getGenPicNum
            // files. For example, it runs when 8 are expected but 5 are found.
            if (requireCoverLoad) SetCoverActivity.computeCoverTimesFor(activity);
        }
        SetCoverActivity.getHandler(activity).sendMessage(SetCoverActivity.getHandler(activity).obtainMessage(1));
    }
}
