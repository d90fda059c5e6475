package unnamed;

import java.io.InputStream;

/**
 * Template base of the video editors: the public calls check and forward to the do* hooks that each editor
 * implements. The output size is shared by all editors; the clip region starts as the whole shown frame.
 */
public abstract class VideoEditorBase {
    protected static int sOutputSizeWidth;
    protected static int sOutputSizeHeight;
    protected int mClipX;
    protected int mClipY;
    protected int mClipWidth;
    protected int mClipHeight;
    private VideoEditorListener listener;
    private int videoOutputBitrate;

    public static void setOutputSize(int width, int height) {
        sOutputSizeWidth = width;
        sOutputSizeHeight = height;
    }

    public boolean open(String path) {
        if (path == null || !doOpen(path)) {
            return false;
        }
        setClipRegion(0, 0, getShowWidth(), getShowHeight());
        return true;
    }

    public void close() {
        doClose();
    }

    public int getVideoWidth() {
        return doGetVideoWidth();
    }

    public int getVideoHeight() {
        return doGetVideoHeight();
    }

    public double getVideoDuration() {
        return doGetVideoDuration();
    }

    public int getVideoRotation() {
        return doGetVideoRotation();
    }

    public int getShowWidth() {
        return doGetShowWidth();
    }

    public int getShowHeight() {
        return doGetShowHeight();
    }

    public int getVideoBitrate() {
        return _getVideoBitrate();
    }

    public int getVideoOutputBitrate() {
        return videoOutputBitrate;
    }

    public void setVideoOutputBitrate(int bitrate) {
        videoOutputBitrate = bitrate;
    }

    public void setClipRegion(int x, int y, int width, int height) {
        mClipX = x;
        mClipY = y;
        mClipWidth = width;
        mClipHeight = height;
    }

    /** Editors that can draw a watermark override this; the others cut without one. */
    public void setWatermark(InputStream image, float x, float y, float width, float height) {
    }

    public VideoEditorListener getListener() {
        return listener;
    }

    public void setListener(VideoEditorListener listener) {
        this.listener = listener;
    }

    public void abort() {
        doAbort();
    }

    /** Cuts [start, end] seconds into outputPath; false when the editor failed or left no file. */
    public boolean cutVideoWidthTime(String outputPath, double start, double end) {
        try {
            return doCutVideoWithTime(outputPath, start, end);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected abstract boolean doOpen(String path);

    protected abstract void doClose();

    protected abstract int doGetVideoWidth();

    protected abstract int doGetVideoHeight();

    protected abstract double doGetVideoDuration();

    protected abstract int doGetVideoRotation();

    protected abstract int doGetShowWidth();

    protected abstract int doGetShowHeight();

    protected abstract int _getVideoBitrate();

    protected abstract void doAbort();

    protected abstract boolean doIsAborted();

    protected abstract boolean doCutVideoWithTime(String path, double start, double end) throws Exception;
}
