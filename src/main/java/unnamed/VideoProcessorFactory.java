package unnamed;

import android.content.Context;

/**
 * Creates the video processors of the cut screen: one to read the video, one to cut it.
 */
public class VideoProcessorFactory {

    public static VideoProcessor createPlayer(Context context) {
        return new VideoProcessor();
    }

    public static VideoProcessor createCutter(Context context) {
        return new VideoProcessor();
    }
}
