/*
 * Wraps a native video-editing library so that one opened video can be trimmed, cropped, padded
 * with a colour, watermarked, or read sample by sample for decoding. Most public and overridden
 * methods check isOpened first, so doOpen must succeed before editing or decoding calls do
 * anything but return a sentinel. doOpen also caches width, height, display size, rotation and
 * bitrate from a VideoEditer opened on the same path, and the getters return those cached values.
 * Native progress events come back through the static _postInfo, which posts a task to the
 * main-thread handler for the most recently constructed instance.
 */
package com.renvozo.media.tools.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.NativeLoader;
import unnamed.VideoEditorBase;
import unnamed.FillMode;
import unnamed.InfoStartTask;
import unnamed.InfoProgressTask;
import unnamed.InfoEndTask;
import unnamed.InfoWaterMarkTask;
import unnamed.ImportMode;
import unnamed.WaterMarkPosition;
import unnamed.Preconditions;
import unnamed.Logger;

/**
 * Keeps one native session at a time: the native methods are static, so all instances share
 * whatever video was last opened.
 */
public class VideoEditerAny extends VideoEditorBase{

    /**
     * Codes accepted by cuVideoFillColorFrame's fillColor argument; any other value leaves the
     * colour bytes at zero.
     */
    public static final int FILL_COLOR_WHITE = 0;
    public static final int FILL_COLOR_BLACK = 1;

    /**
     * Set only by doOpen and cleared by doOpen and doClose; every guarded method relies on it.
     */
    private boolean isOpened = false;
    /**
     * May be null when external storage is unavailable, which makes setWatermark throw.
     */
    private final File mCacheDir;
    /**
     * Filled by doOpen from VideoEditer; they stay 0 until the first open whose metadata read
     * succeeds.
     */
    private int mVideoWidth, mVideoHeight;
    private int mShowWidth, mShowHeight;
    private int mRotation;
    private int mVideoBitrate;

    /**
     * Built on the main looper so that listener tasks from _postInfo run on the UI thread,
     * whatever thread the native code reports from.
     */
    private static final Handler sHandler;

    static {
        // The native library must be loaded before any n* method is called, hence the static
        // initializer.
        NativeLoader.loadFfmpeg();
        sHandler = new Handler(Looper.getMainLooper()); //a global handler
    }
    /**
     * While true, _postInfo drops every event.
     */
    private static boolean noNotifyInfo = false;
    public VideoEditerAny(Context context) {
        // Overwrites the static reference, so _postInfo only notifies the listener of the newest
        // instance.
        sVideoEditer = this;
        mCacheDir = context.getExternalCacheDir();
    }

    private static native boolean nOpen(String videoPath);

    private static native boolean nInterrupt();

    private static native boolean nSeekTo(long second);

    private static native boolean nClose();

    private static native void nSetClipRegion(int x, int y, int width, int height);

    /**
     * 设置导入(裁剪) 模式
     */
    private static native boolean nSetImportMode(int mode, int destRole);

    private static native boolean nCutVideoFillFrame(String outVideo, double minLimit,
                                                     double maxLimit, byte[] Color, int durType);

    private static native boolean nCutVideoWithTime(String outVideo, double minLimit, double maxLimit);

    private static native int nGetAudioTrackIndex();

    private static native int nGetVideoTrakIndex();

    private static native int nGetSampleTrackIndex();

    private static native int nReadSample(ByteBuffer byteBuffer, int currentTrackIndex);

    private static native int nDecodeVideo(ByteBuffer videoData);

    private static native int nGetOutputBufferSize();

    private static native long nGetSampleTime();

    private static native int nGetSampleFlags();

    private static native boolean nAdvance();

    private static native int[] nGetRealOutputSize();

    private static native double nGetVideoDuration();

    private static native double nGetProgressbarValue();

    private static native boolean nClearProgressBarValue();

    /**
     * Read by _postInfo to find the listener; null until the first constructor call.
     */
    public static VideoEditerAny sVideoEditer = null;

    /**
     * 设置水印
     */
    private static native boolean nSetWaterMark(String waterMark, int position);

    /**
     * 设置结尾水印
     */
    private static native boolean nSetEndingWaterMark(String srcImage);

    @Override
    protected double doGetVideoDuration() {
        // Stays 0 when no video is open or the native call throws, so callers cannot tell these
        // cases from a zero-length video.
        double duration = 0;
        if (!isOpened) {
            Log.e("lier", "video not opened");
        } else {
            try {
                duration = nGetVideoDuration();

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    @Override
    protected int doGetVideoRotation() {
        return mRotation;
    }

    /**
     * @param mode 模式
     * @param width 目标输出视频的最小目标分辨率
     * 设置导入输入模式
     */
    public boolean setImportSizeMode(ImportMode mode, int width) {
        if (!isOpened) {
            Log.e("lier", "video not opened");
            return false;
        }
        // The ordinal is passed as the mode code, so the order of ImportMode constants must match
        // what the native side expects.
        return nSetImportMode(mode.ordinal(), width);
    }

    /**
     * 添加结尾水印
     */
    public boolean setEndingWaterMark(final String videoPath) {
        if (!isOpened) {
            Log.e("lier", "video not opened");
            return false;
        }
        return nSetEndingWaterMark(videoPath);
    }

    /**
     * 添加水印
     */
    public boolean setWaterMark(final String imgPath,
                                final WaterMarkPosition position) {
        if (!isOpened) {
            Log.e("lier", "video not opened");
            return false;
        }
        // The position likewise crosses as its ordinal.
        return nSetWaterMark(imgPath, position.ordinal());
    }

    @Override
    public void setWatermark(InputStream in, float tl_x, float tl_y, float width, float height) {
        // Throws instead of returning so that callers see the missing cache directory rather than
        // a silent no-op.
        if (mCacheDir == null || !mCacheDir.isDirectory()) {
            throw new IllegalStateException("Water mark try to use cache dir but it can use for now.");
        }
        // Uses a fixed file name, so each call overwrites the previous watermark image.
        File water_mark_file = new File(mCacheDir, "watermark.png");
        BufferedOutputStream bo = null;
        BufferedInputStream bi = null;
        try {
            bo = new BufferedOutputStream(new FileOutputStream(water_mark_file));
            bi = new BufferedInputStream(in);
            // Copies the stream in 1024-byte chunks; read errors are only printed, so a partial
            // file can still be written and used.
            byte[] buf = new byte[1024];
            try{
                int len;
                while ((len = bi.read(buf)) != -1) {
                    bo.write(buf, 0, len);
                }
            }catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing bi also closes the caller's InputStream that it wraps.
                if (bi != null) {
                    bi.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (bo != null) {
                    bo.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Returns quietly when the file could not be created; otherwise the image is registered at
        // the top-left position.
        if (!water_mark_file.exists()) return ;
        setWaterMark(water_mark_file.getAbsolutePath(), WaterMarkPosition.WATERMARK_TOP_LEFT);
    }

    @Override
    protected boolean doOpen(String videoPath) {
        // Releases any earlier native session first, so reopening never stacks two videos.
        if (isOpened) {
            nClose();
            isOpened = false;
        }

        // A missing file returns false without calling native code, since isOpened was just
        // cleared.
        if (!new File(videoPath).exists()) {
            return isOpened;
        }

        try {
            isOpened = nOpen(videoPath);
            if(isOpened) {
                // A second editor reads the metadata; if its open fails, the cached dimensions,
                // rotation and bitrate keep their previous values while isOpened stays true.
                VideoEditer videoEditer = new VideoEditer();
                if(videoEditer.open(videoPath)) {
                    mVideoWidth = videoEditer.getVideoWidth();
                    mVideoHeight = videoEditer.getVideoHeight();
                    mShowWidth = videoEditer.getShowWidth();
                    mShowHeight = videoEditer.getShowHeight();
                    mRotation = videoEditer.getVideoRotation();
                    mVideoBitrate = videoEditer.getVideoBitrate();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    @Override
    protected void doClose() {
        // Called without an isOpened check, so it also runs when nothing is open.
        nClose();
        isOpened = false;
    }


    @Override
    protected int doGetVideoWidth() {
        return mVideoWidth;
    }

    @Override
    protected int doGetVideoHeight() {
        return mVideoHeight;
    }

    @Override
    protected boolean doCutVideoWithTime(String outVideo, double minLimit, double maxLimit) {
        if (!isOpened) {
            Logger.error("video not opened");
            return false;
        }
        if (outVideo == null) {
            Logger.error("error: the savepath is null");
            return false;
        }
        boolean ret = false;

        // Rejects a clip that leaves the display area; negative offsets or sizes larger than the
        // show size throw IllegalArgumentException.
        Preconditions.checkArgument(mClipX >= 0 && mClipY >= 0 && mClipWidth <= getShowWidth() && mClipHeight <= getShowHeight() && mClipWidth >= 0 && mClipHeight >= 0, "Clip region is no inside video region. " +
        "Please check your clip params.");

        ImportMode ipm = null;
        // A clip equal to the whole display frame uses the minimum-size mode and sends no clip
        // region at all.
        if (mClipX == 0 && mClipY == 0 && mClipWidth == getShowWidth() && mClipHeight == getShowHeight()) { //Full screen
            ipm = ImportMode.MT_IMPORT_MIN_SIZE;
        } else { //Free
            ipm = ImportMode.MT_IMPORT_FREE;

            // Odd values are rounded down to even by clearing the low bit, e.g. x 5 becomes 4 and
            // width 641 becomes 640, while 6 stays 6; the fields themselves are changed, so the
            // rounding persists for later calls.
            mClipX = ( mClipX & 0x01 ) > 0 ? mClipX - 1 : mClipX;
            mClipY = ( mClipY & 0x01 ) > 0 ? mClipY - 1 : mClipY;
            mClipWidth = ( mClipWidth & 0x01 ) > 0 ? mClipWidth - 1 : mClipWidth;
            mClipHeight = ( mClipHeight & 0x01 ) > 0 ? mClipHeight - 1 : mClipHeight;

            nSetClipRegion(mClipX, mClipY, mClipWidth, mClipHeight);
        }

        try {

            // The smaller output dimension is the target, e.g. an output size of 1280 by 720
            // passes 720.
            setImportSizeMode(ipm, sOutputSizeWidth > sOutputSizeHeight ? sOutputSizeHeight : sOutputSizeWidth);

            ret = nCutVideoWithTime(outVideo, minLimit, maxLimit);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return ret;
    }



    /**
     * Cuts minLimit to maxLimit into outVideo, padding the frame with white or black according to
     * fillColor, and with fillMode's ordinal as the duration type.
     */
    public boolean cuVideoFillColorFrame(String outVideo, double minLimit, double maxLimit,
                                   int fillColor, FillMode fillMode) {
        if (!isOpened) {
            Log.e("lier", "video not opened");
            return false;
        }
        if (outVideo == null) {
            Log.e("lier", "error: the savepath is null");
            return false;
        }
        boolean ret = false;

        try {
            // Three zeroed bytes, so an unknown fillColor gives the same colour as
            // FILL_COLOR_BLACK.
            byte[] color = new byte[3];
            switch (fillColor) {
                case FILL_COLOR_WHITE:
                    // -1 is the byte 0xFF, so all three channels at full value give white.
                    color[2] = -1;
                    color[1] = -1;
                    color[0] = -1;
                    break;
                case FILL_COLOR_BLACK:
                    color[2] = 0;
                    color[1] = 0;
                    color[0] = 0;
                    break;

                default:
                    break;
            }
            // Native errors are printed and reported as false.
            ret = nCutVideoFillFrame(outVideo, minLimit, maxLimit, color, fillMode
            .ordinal());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return ret;
    }


    // #############################################################################################

    /**
     * 获取视频进度
     */
    public double getProgressbarValue() {
        if (!isOpened) {
            Log.e("lier", "video not opened");
            return 0;
        }
        // Reads progress from the native side; returns 0 when nothing is open.
        return nGetProgressbarValue();
    }

    /**
     * 清除进度
     */
    public boolean clearProgressBarValue() {
        if (!isOpened) {
            Log.e("lier", "video not opened");
            return false;
        }
        return nClearProgressBarValue();
    }


    /************************************************** 解码相关接口 *************************************************/
    public boolean seekTo(long second) {
        if (isOpened) {
            return nSeekTo(second);
        } else {
            return false;
        }
    }

    /**
     * These decode accessors return -1 without a session, so -1 cannot be told apart from a native
     * -1.
     */
    public int GetAudioTrackIndex() {
        if (isOpened) {
            return nGetAudioTrackIndex();
        } else {
            return -1;
        }
    }

    public int GetVideoTrackIndex() {
        if (isOpened) {
            return nGetVideoTrakIndex();
        } else {
            return -1;
        }
    }

    public int GetSampleTrackIndex() {
        if (isOpened) {
            return nGetSampleTrackIndex();
        } else {
            return -1;
        }
    }

    /**
     * Reads the current sample into byteBuffer for currentTrackIndex; advance then moves to the
     * next sample.
     */
    public int readSample(ByteBuffer byteBuffer, int currentTrackIndex) {
        if (isOpened) {
            return nReadSample(byteBuffer, currentTrackIndex);
        } else {
            return -1;
        }
    }

    public int decodeVideo(ByteBuffer videoData) {
        if (isOpened) {
            return nDecodeVideo(videoData);
        } else {
            return -1;
        }
    }

    public int getOutputBufferSize() {
        if (isOpened) {
            return nGetOutputBufferSize();
        } else {
            return -1;
        }
    }

    public long getSampleTime() {
        if (isOpened) {
            return nGetSampleTime();
        } else {
            return -1;
        }
    }

    public int getSampleFlags() {
        if (isOpened) {
            return nGetSampleFlags();
        } else {
            return -1;
        }
    }

    public boolean advance() {
        if (isOpened) {
            return nAdvance();
        } else {
            return false;
        }
    }

    /**
     * Returns null when closed, unlike the int accessors' -1.
     */
    public int[] getRealOutputSize() {
        if (isOpened) {
            return nGetRealOutputSize();
        } else {
            return null;
        }
    }

    @Override
    protected boolean doIsAborted() {
        // Always false; aborts are not tracked here.
        return false;
    }

    @Override
    protected void doAbort() {
        // Only logs when nothing is open; nInterrupt is still called.
        if (!isOpened) {
            Log.e("lier", "video not opened");
        }

        nInterrupt();
    }

    @Override
    protected int doGetShowWidth() {
        return mShowWidth;
    }

    @Override
    protected int doGetShowHeight() {
        return mShowHeight;
    }

    /**
     * Returns the bitrate cached by doOpen.
     */
    @Override
    protected int _getVideoBitrate() {
        return mVideoBitrate;
    }

    // native调用java层
    private static void _postInfo(int event, double progress, double duration) {
        if(!noNotifyInfo) {
            if(1 == event) { // start
                if(null != sVideoEditer && null != sVideoEditer.getListener()) {
                    sHandler.post(new InfoStartTask());
                }
            }
            else if(2 == event) { // progress
                if(null != sVideoEditer && null != sVideoEditer.getListener()) {
                    sHandler.post(new InfoProgressTask(progress, duration));
                }
            }
            else if(3 == event) { // end
                if(null != sVideoEditer && null!= sVideoEditer.getListener()) {
                    sHandler.post(new InfoEndTask());
                }
            }
            else if(4 == event) { // water mark error
                if(null != sVideoEditer && null!= sVideoEditer.getListener()) {
                    sHandler.post(new InfoWaterMarkTask());
                }
            }
        }
    }
}
