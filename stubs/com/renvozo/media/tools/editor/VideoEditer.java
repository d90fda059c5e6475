// Stand-in for the native video library's editor (VideoEditer), used here to read a video's size, rotation,
// duration and bitrate. The native library can't be had; this reads them with the platform's
// MediaMetadataRetriever instead.
package com.renvozo.media.tools.editor;

import android.media.MediaMetadataRetriever;

public class VideoEditer {
    private int width;
    private int height;
    private int rotation;
    private int bitrate;
    private double duration;

    public boolean open(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            width = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            rotation = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            bitrate = number(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE);
            duration = number(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION) / 1000.0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
        return width > 0 && height > 0 && duration > 0;
    }

    private static int number(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public void close() {
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public int getShowWidth() {
        return rotation == 90 || rotation == 270 ? height : width;
    }

    public int getShowHeight() {
        return rotation == 90 || rotation == 270 ? width : height;
    }

    public int getVideoRotation() {
        return rotation;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public double getVideoDuration() {
        return duration;
    }
}
