/*
 * AsyncTask that prepares a VideoCutActivity for cutting. On the UI thread it first shows a
 * progress indicator. In the background it opens the video through the activity's player, copies
 * the duration, height and width into the activity, and creates a cache directory named by
 * timestamp. Back on the UI thread it hides the indicator, then either initialises the crop view
 * or shows an error toast and finishes the activity.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

import java.io.File;
import java.util.Date;

/**
 * Runs through AsyncTask's callbacks: doInBackground delegates to prepareCut, and onPostExecute
 * delegates to onCutResult.
 */
public final class VideoCutInitTask extends AsyncTask<Void, Void, Integer> {

    final VideoCutActivity activity;

    private String videoPath;

    private String cachePath;

    public VideoCutInitTask(VideoCutActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    /**
     * @return -1 表示打开视频失败，0表示打开成功
     */
    protected Integer prepareCut(Void... params) {
        // Any exception from the player or the directory setup is swallowed and reported as -1,
        // the same as a failed open.
        try {
            if (VideoCutActivity.getVideoPlayer(activity).open(videoPath)) {
                VideoCutActivity.setVideoDuration(activity, VideoCutActivity.getVideoPlayer(activity).getVideoDuration());
                VideoCutActivity.setVideoHeight(activity, VideoCutActivity.getVideoPlayer(activity).getVideoHeight());
                VideoCutActivity.setVideoWidth(activity, VideoCutActivity.getVideoPlayer(activity).getVideoWidth());

                // The path is the crop directory path followed directly by the current time in
                // milliseconds, with no separator added here.
                cachePath = VideoCutActivity.getCropDirectory(activity, false).concat(String.valueOf(new Date().getTime()));
                new File(cachePath).mkdirs();
                return 0;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    protected void onPreExecute() {
        VideoCutActivity.showProgress(activity, true, false, 0);
    }

    protected void onCutResult(Integer result) {
        VideoCutActivity.showProgress(activity, false, false, 0);
        // Only 0 and -1 are handled; prepareCut returns nothing else.
        if (result == 0) {
            VideoCutActivity.initCropView(activity);
        } else if (result == -1) {
            Toast.makeText(activity.getApplicationContext(),
                    R.string.libcrop_common_error, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    protected Integer doInBackground(Void[] params) {
        return prepareCut(params);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        onCutResult(integer);
    }
}
