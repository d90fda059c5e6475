/*
 * Implements the VideoEdit hooks on top of a native MediaFilter, whose library is loaded when the
 * class initializes. doOpen must succeed before cutting or reversing; it caches size, display
 * size, rotation and bitrate from the filter. A cut sets the output name, pushes CutParams options
 * into the filter, then runs process. Native progress calls arrive at the static _postInfo, which
 * posts events to the main thread through the most recently constructed instance. Watermark
 * bitmaps are saved as PNG files in the external cache dir and handed to the filter by path.
 */
package com.renvozo.media.tools.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renvozo.media.tools.filter.MediaFilter;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CutParams;
import unnamed.ErrorEvent;
import unnamed.FinishEvent;
import unnamed.NativeLoader;
import unnamed.ProgressEvent;
import unnamed.StartEvent;
import unnamed.VideoEdit;
import unnamed.WatermarkInfo;

public class VideoFilterEdit extends VideoEdit {

    static {
        // Runs at class initialization, before any instance creates its MediaFilter field.
        NativeLoader.loadFfmpeg();
    }
    /**
     * Tracks whether the filter currently has an input open; cut and reverse refuse to run while
     * it is false.
     */
    private boolean opened = false;

    /**
     * While true, _postInfo drops every event.
     */
    private static boolean postingDisabled = false;

    /**
     * _postInfo is static, so it reaches the listener through this reference.
     */
    private static VideoFilterEdit instance = null;

    public static VideoFilterEdit getInstance() {
        return instance;
    }

    /**
     * Bound to the main looper, so posted events run on the UI thread whatever thread the native
     * code calls from.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VideoFilterEdit(Context context) {
        super();
        // Constructing another instance redirects all progress events to it.
        instance = this;
        this.context = context;
        // getExternalCacheDir can return null when external storage is unavailable; addWatermark
        // then throws.
        this.cacheDir = context.getExternalCacheDir();
    }

    private MediaFilter m_FFmpegFilter = new MediaFilter();
    private int m_VideoWidth;
    private int m_VideoHeight;
    private int m_ShowWidth;
    private int m_ShowHeight;
    private int m_Rotation;
    private int m_VideoBitrate;

    @Override
    protected int doGetShowWidth() {
        return m_ShowWidth;
    }

    @Override
    protected int _getVideoBitrate() {
        return m_VideoBitrate;
    }

    @Override
    protected int doGetShowHeight() {
        return m_ShowHeight;
    }

    @Override
    protected void doAbort() {
        // Only logs when nothing is open; the abort is still forwarded to the filter.
        if (!opened) {
            Log.e(logTag, "video not opened, abort");
        }
        m_FFmpegFilter.abort();
    }

    @Override
    protected boolean doIsAborted() {
        return false;
    }

    @Override
    protected boolean doOpen(String path) {
        boolean ret = false;
        // Reopening closes the previous input first, so one filter holds one file at a time.
        if (opened) {
            m_FFmpegFilter.close();
            opened = false;
        }
        Log.d(logTag, "init");
        m_FFmpegFilter.init();
        File file = new File(path);
        if (!file.exists()) {
            // A missing file returns the current opened flag, which is false at this point.
            return opened;
        }
        try{
            // A Throwable thrown by the native open is caught, leaving ret false and the cached
            // fields unchanged.
            opened = m_FFmpegFilter.open(path);
            if (opened) {
                m_VideoWidth = m_FFmpegFilter.getMediaRealWidth();
                m_VideoHeight = m_FFmpegFilter.getMediaRealHeight();
                m_ShowWidth = m_FFmpegFilter.getMediaShowWidth();
                m_ShowHeight = m_FFmpegFilter.getMediaShowHeight();
                m_Rotation = m_FFmpegFilter.getMediaRotate();
                m_VideoBitrate = m_FFmpegFilter.getMediaVideoRate();
                ret = true;
                Log.d(logTag,
                        "mVideoWidth " + m_VideoWidth +
                                " mVideoHeight " + m_VideoHeight +
                                "mRotation" + m_Rotation +
                                "mVideoBitrate" + m_VideoBitrate);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    protected void doClose() {
        m_FFmpegFilter.close();
        Log.e(logTag, "video close");
        opened = false;
    }

    @Override
    protected int doGetVideoWidth() {
        return m_VideoWidth;
    }

    @Override
    protected int doGetVideoHeight() {
        return m_VideoHeight;
    }

    @Override
    protected boolean doCutVideo(CutParams cutParams) {
        boolean ret = false;
        // The single-pass loop lets each failure break straight to the one return.
        do {
            if (!opened) {
                Log.e("corvin", "Cut video err, open file first!");
                break;
            }

            final String outName = cutParams.outFileName;
            Log.e(logTag, "Set out file name: " + outName);
            int rlt = m_FFmpegFilter.setOutFileName(outName);
            if (rlt < 0) {
                Log.e(logTag, "Open out file err!");
                break;
            }

            // Options are applied after the output name is set and before processing. Here, only a
            // process result of exactly 0 counts as success.
            applyParams(cutParams);
            if (m_FFmpegFilter.process() == 0) {
                ret = true;
            }
        } while (false);
        return ret;
    }

    @Override
    protected boolean doCutVideoWithTime(String video, double begin, double end) {
        boolean ret = false;
        if (!opened) {
            Log.e("corvin", "Cut video err, open file first!");
        } else {
            // Here, any non-negative process result counts as success; the double times are
            // narrowed to float.
            if (m_FFmpegFilter.setOutFileName(video) >= 0) {
                m_FFmpegFilter.setCropTime((float)begin, (float)end);
                int rt = m_FFmpegFilter.process();
                Log.e("Corvin", "process result:!" + rt);
                if (rt >= 0)
                    ret = true;
            }
        }
        return ret;
    }

    @Override
    protected double doGetVideoDuration() {
        return m_FFmpegFilter.getMediaDuration();
    }

    @Override
    protected int doGetVideoRotation() {
        return m_Rotation;
    }

    @Override
    protected int doReverseVideo(String videoPath, int openmodethis) {
        if (!opened) {
            Log.e("Corvin", "video not opened");
            return -1;
        }
        // Returns -1 when nothing is open; otherwise returns the filter's process result
        // unchanged.
        m_FFmpegFilter.setOutFileName(videoPath);
        m_FFmpegFilter.setReverseMedia(openmodethis);
        return m_FFmpegFilter.process();
    }

    @Override
    protected int doSetReverseInterval(float startsec, float endsec) {
        return m_FFmpegFilter.setReverseInterval(startsec, endsec);
    }

    // Called from native code with progress steps; forwards them to the listener on the main thread.
    private static void _postInfo(int step, double current, double total) {
        // Step 1 posts a start event, 2 posts progress with current and total, 3 posts finish, and
        // 4 posts an error. Other values, or a missing instance or listener, post nothing.
        if (!postingDisabled) {
            if (step == 1) {
                if (instance != null && instance.getListener() != null) {
                    mainHandler.post(new StartEvent());
                }
            } else if (step == 2) {
                if (instance != null && instance.getListener() != null) {
                    mainHandler.post(new ProgressEvent(current, total));
                }
            } else if (step == 3) {
                if (instance != null && instance.getListener() != null) {
                    mainHandler.post(new FinishEvent());
                }
            } else if (4 == step) {
                if (instance != null && instance.getListener() != null) {
                    mainHandler.post(new ErrorEvent());
                }
            }
        }
    }

    private final Context context;
    private final File cacheDir;

    /**
     * The crop position is set only when both coordinates are non-negative and at least one is
     * positive: (10, 0) is applied, while (0, 0) and (-5, 20) are skipped. The output size needs
     * both sides positive. The time range needs start >= 0 and end > 0, so start 0 and end 5
     * applies. The scale model is always passed.
     */
    private void applyParams(CutParams cutParams) {
        // crop
        if ((cutParams.cropX > 0 || cutParams.cropY > 0) && cutParams.cropX >= 0 && cutParams.cropY >= 0)
            m_FFmpegFilter.setCropPos(cutParams.cropX, cutParams.cropY);
        // Both sides must be positive; a zero width leaves the crop size unset.
        if (cutParams.cropWidth > 0 && cutParams.cropHeight > 0)
            m_FFmpegFilter.setCropResolution(cutParams.cropWidth, cutParams.cropHeight);

        // resolution
        if (cutParams.outWidth > 0 && cutParams.outHeight > 0)
            m_FFmpegFilter.setOutResolution(cutParams.outWidth, cutParams.outHeight);

        // time code
        if (cutParams.startTime >= 0 && cutParams.endTime > 0)
            m_FFmpegFilter.setCropTime((float)cutParams.startTime, (float)cutParams.endTime);

        // scale model
        m_FFmpegFilter.setScaleModel(cutParams.scaleMode, cutParams.scaleA, cutParams.scaleB, cutParams.scaleC);

        // reverse media
        if (cutParams.reverseStart >= 0 && cutParams.reverseEnd > 0) {
            // Mode 2 is used whenever reverseStart >= 0 and reverseEnd > 0, followed by that
            // interval.
            m_FFmpegFilter.setReverseMedia(2);
            m_FFmpegFilter.setReverseInterval(cutParams.reverseStart, cutParams.reverseEnd);
        }

        // Each watermark is saved and registered in list order; the list must be non-null.
        for (WatermarkInfo watermark : cutParams.watermarks) {
            addWatermark(watermark.mBitmap, watermark.x, watermark.y, watermark.width, watermark.height, watermark.startTime, watermark.duration);
        }
    }

    /**
     * Gives each watermark a distinct file name for this instance's lifetime (watermark_0.png,
     * watermark_1.png, and so on); it is never reset.
     */
    private int watermarkCount = 0;

    public void addWatermark(Bitmap bitmap, float x, float y, float width, float height,
                             double startT, double duration) {
        if (bitmap == null) {
            Log.e(logTag, "WatermarkFile bitmap is null");
            return;
        }

        // Thrown when there is no usable cache dir, since the filter takes watermarks only as file
        // paths.
        if (this.cacheDir == null || !this.cacheDir.isDirectory()) {
            throw new IllegalStateException("Water mark try to use cache dir but it " +
                    "can use for now.");
        }

        final String tempName = "watermark_" + String.valueOf(watermarkCount) + ".png";
        watermarkCount++;
        File waterMarkFile = new File(this.cacheDir, tempName);
        String fileFullPath = context.getExternalCacheDir() + "/" + tempName;
        try {
            FileOutputStream fos = new FileOutputStream(fileFullPath);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            // A write failure is only printed; the exists check below then decides whether the
            // watermark is registered.
            e.printStackTrace();
        }
        Log.d(logTag, "WatermarkFile  " + fileFullPath
                + " x:" + x + "y:" + y + "w:" + width
                + "h:" + height + "start:" + startT + "duration " + duration);
        if (waterMarkFile.exists()) {
            // Positions and sizes are truncated to int (12.7 becomes 12), and times are narrowed
            // to float.
            m_FFmpegFilter.setWatermark(fileFullPath, (int) x, (int) y, (int) width, (int) height, (float) startT, (float) duration);
        }
    }

    private final String logTag = "CorvinVFE";
}
