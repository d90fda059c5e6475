// Stand-in for the native video editing library's processor (VideoProcessor): opens a video,
// reports its size, duration and bitrate, and cuts a clipped, watermarked time range. This
// stand-in opens nothing and cuts nothing.
package unnamed;

import java.io.InputStream;

public class VideoProcessor {
    private static int outputWidth;
    private static int outputHeight;
    private CutListener listener;
    private int outputBitrate;

    public static void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public boolean open(String path) {
        return false;
    }

    public void close() {
    }

    public double getVideoDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getShowWidth() {
        return 0;
    }

    public int getShowHeight() {
        return 0;
    }

    public int getVideoBitrate() {
        return 0;
    }

    public void setVideoOutputBitrate(int bitrate) {
        outputBitrate = bitrate;
    }

    public void setClipRegion(int x, int y, int width, int height) {
    }

    public void setWatermark(InputStream image, float x, float y, float width, float height) {
    }

    public void setListener(CutListener listener) {
        this.listener = listener;
    }

    public boolean cutVideoWidthTime(String outputPath, double start, double end) {
        return false;
    }
}
