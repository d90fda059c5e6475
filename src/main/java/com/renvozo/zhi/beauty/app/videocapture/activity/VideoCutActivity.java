/*
 * Shows a local video so the user can pick a time range and, when the video is not already at
 * scale one, either its original frame or a 1:1 square area, then exports that part and opens the
 * publish screen with the new file. onCreate checks the shared VideoEntity path and starts
 * VideoCutInitTask, and setupCropView later sizes the crop view and sets up the section bar.
 * Timeline callbacks move playback, and getFrame supplies thumbnails from a disk cache. Tapping
 * the next menu item disables the controls, starts VideoCutProgressTask on a new thread, and
 * reports through uiHandler messages 1 (progress), 0 (done, with the path) and 2 (failure). The
 * public static wrappers take the activity as their first argument and expose its private fields
 * and methods to code outside the class.
 */
package com.renvozo.zhi.beauty.app.videocapture.activity;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvozo.album.entity.VideoEntity;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.common.activity.BaseCacheActivity;
import com.renvozo.zhi.beauty.widget.PercentProgressView;
import com.renvozo.zhi.beauty.widget.VideoCropView;
import com.renvozo.zhi.beauty.widget.video.crop.ChooseVideoSectionBar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import unnamed.DebugConfig;
import unnamed.LogUtil;
import unnamed.CommonConfigUtils;
import unnamed.VideoEditorListener;
import unnamed.CutTimeline;
import unnamed.FileUtils3;
import unnamed.FrameCallback;
import unnamed.FrameExtractor;
import unnamed.PlayerListener;
import unnamed.PreferenceStore;
import unnamed.ScaledSize;
import unnamed.ScreenUtils;
import unnamed.SettingPrefs;
import unnamed.VideoEditorBase;
import unnamed.VideoProcessorFactory;
import unnamed.VideoStorageUtils;
import unnamed.LoadingDialog;
import unnamed.CutHandler;
import unnamed.CutModeCheckListener;
import unnamed.VideoCutMessageHandler;
import unnamed.VideoCutProgressTask;
import unnamed.VideoCutReadyCallback;
import unnamed.GuideAnimListener;
import unnamed.VideoCutResetTask;
import unnamed.VideoCutInitTask;

/**
 * 裁剪视频的界面
 * <p>
 */
public class VideoCutActivity extends BaseCacheActivity implements VideoEditorListener, PlayerListener, FrameCallback {

    /**
     * A copy of DebugConfig.debug taken when the class is initialised; only the watermark log in
     * exportVideo reads it.
     */
    private static final boolean debugEnabled = DebugConfig.debug;

    /**
     * Holds the last exported file. When it is empty, exportVideo always cuts again; when nothing
     * else has changed, the same path is sent back without cutting.
     */
    private String outputPath;// 裁剪的视频路径

    /**
     * Built in setupCropView from the player's display size. Its getScale value selects the crop
     * mode: anything other than 1.0 means the full frame, and exactly 1.0 means a square area.
     */
    private ScaledSize aspectHelper;

    private TextView durationText;
    private RadioGroup ratioGroup;
    private View progressLayout;
    private ProgressBar progressBar;
    private TextView progressText;
    private PercentProgressView percentProgress;
    private View guideLeftView;
    private View guideRightView;
    /**
     * Controls whether the next menu item is enabled in onPrepareOptionsMenu. setupCropView sets
     * it to true, and setControlsEnabled toggles it around an export.
     */
    private boolean cutEnabled;

    // 视频裁剪的时间轴
    private ChooseVideoSectionBar sectionBar;
    // 视频裁剪的显示区域
    private VideoCropView cropView;

    // 用于视频裁剪和播放
    private VideoEditorBase videoPlayer, videoCutter;
    /**
     * The shared instance from VideoEntity.getInstance(); if it is null, onCreate shows an error
     * and finishes.
     */
    private VideoEntity videoEntity;

    // 记录当前裁剪情况，避免无修改却二次生成
    private ArrayList<Integer> cachedFrameIndexes = new ArrayList<>();
    /**
     * Filled with -1 in onCreate, so the first export can never match a real range and is always
     * cut.
     */
    private double[] lastCropRange = new double[2];
    /**
     * Starts at 0.0f and is compared with Float.compare, so any change in scale forces a new cut.
     */
    private float lastRatio;
    /**
     * Replaced by a new array on each export and compared with Arrays.equals against the current
     * scroll offsets.
     */
    private int[] lastCropOffset = new int[2];

    // 开始、结束时间
    private double cropStartSeconds;
    /**
     * Both ends are reloaded from the section bar (milliseconds / 1000) on each tap of the next
     * item; exportVideo may then pad them for short ranges.
     */
    private double cropEndSeconds;
    /**
     * Set only through setVideoDuration; setupCropView and the padding in exportVideo both read
     * it.
     */
    private double videoDurationSeconds;

    // 抽取视频帧时的同步锁
    private final Object bitmapLock = new Object();

    // 保留一位小数; the point as separator whatever the device's locale, so Float.parseFloat reads it back
    private DecimalFormat secondFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));

    /**
     * Carries the export results to the UI: what=1 for progress (current and max in the bundle), 0
     * for the finished path in obj, and 2 for a failed cut.
     */
    private CutHandler uiHandler;

    /**
     * Each setter returns the value it stores, so a caller can use it inline as an expression.
     */
    public static double setVideoDuration(VideoCutActivity activity, double seconds) {
        activity.videoDurationSeconds = seconds;
        return seconds;
    }

    public static int setVideoHeight(VideoCutActivity activity, int height) {
        activity.mVideoHeight = height;
        return height;
    }

    public static ScaledSize getAspectHelper(VideoCutActivity activity) {
        return activity.aspectHelper;
    }

    public static void publishVideo(VideoCutActivity activity, String filePath) {
        activity.publishVideo(filePath);
    }

    public static void showGuideAnimation(VideoCutActivity activity, boolean readyAny) {
        activity.showGuideAnimation(readyAny);
    }

    public static void showProgress(VideoCutActivity activity, boolean show, boolean isValidPercent, int percent) {
        activity.showProgress(show, isValidPercent, percent);
    }

    public static int getVideoWidth(VideoCutActivity activity) {
        return activity.mVideoWidth;
    }

    public static int setVideoWidth(VideoCutActivity activity, int width) {
        activity.mVideoWidth = width;
        return width;
    }

    /**
     * Runs exportVideo on the calling thread and returns its output path, which is returned even
     * when the cut fails.
     */
    public static String cutVideo(VideoCutActivity activity, String inputPath) {
        return activity.exportVideo(inputPath);
    }

    public static void setControlsEnabled(VideoCutActivity activity, boolean enabled) {
        activity.setControlsEnabled(enabled);
    }

    public static int getVideoHeight(VideoCutActivity activity) {
        return activity.mVideoHeight;
    }

    /**
     * Passing true returns the save directory only when saving processed videos is turned on;
     * otherwise it returns the crop cache directory.
     */
    public static String getCropDirectory(VideoCutActivity activity, boolean save) {
        return activity.getCropDirectory(save);
    }

    public static VideoCropView getCropView(VideoCutActivity activity) {
        return activity.cropView;
    }

    public static VideoEntity getVideoEntity(VideoCutActivity activity) {
        return activity.videoEntity;
    }

    public static View getGuideRightView(VideoCutActivity activity) {
        return activity.guideRightView;
    }

    public static View getGuideLeftView(VideoCutActivity activity) {
        return activity.guideLeftView;
    }

    public static VideoEditorBase getVideoPlayer(VideoCutActivity activity) {
        return activity.videoPlayer;
    }

    /**
     * Should run only after the duration has been stored, because setupCropView computes the
     * timeline length from videoDurationSeconds. A zero duration gives a zero-length bar.
     */
    public static void initCropView(VideoCutActivity activity) {
        activity.setupCropView();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hardware-acceleration flag is set before super.onCreate and setContentView, so the
        // window has it before any view is attached.
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_cut);
        setupToolbar(R.id.toolbar_actionbar, getString(R.string.video_cut)).setNavigationIcon(R.drawable.icon_home_back);

        progressLayout = findViewById(R.id.video_cut_progress_layout);
        progressBar = (ProgressBar) findViewById(R.id.video_cut_progress);
        progressText = (TextView) findViewById(R.id.video_cut_percent_text);
        percentProgress = (PercentProgressView) findViewById(R.id.video_cut_percent_progress);

        guideLeftView = findViewById(R.id.video_cut_guide_left_layout);
        guideRightView = findViewById(R.id.video_cut_guide_right_layout);

        uiHandler = new CutHandler(VideoCutActivity.this,new VideoCutMessageHandler(VideoCutActivity.this));

        guideLeftView.setVisibility(View.INVISIBLE);
        guideRightView.setVisibility(View.INVISIBLE);

        cropView = (VideoCropView) findViewById(R.id.video_cut_videocropview);
        durationText = (TextView) findViewById(R.id.video_cut_duration);
        ratioGroup = (RadioGroup) findViewById(R.id.cut_ratio);

        sectionBar = (ChooseVideoSectionBar) findViewById(R.id.video_cut_choose_video_section_bar);

        // The player is created before the entity check, so the unconditional videoPlayer.close()
        // in onDestroy still has an object when the activity finishes early.
        videoPlayer = VideoProcessorFactory.createPlayer(this);
        videoEntity = VideoEntity.getInstance();

        // The -1 sentinels have to be in place before any export compares against lastCropRange.
        Arrays.fill(lastRequestedTimes, -1.0f);
        Arrays.fill(lastCropRange, -1.0d);
        if (videoEntity == null) {
            Toast.makeText(this, R.string.cutvideoerr, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The path must be non-empty and must name an existing file. Otherwise the activity shows
        // the same error as for a missing entity and finishes.
        if (!TextUtils.isEmpty(videoEntity.getPath()) && new File(videoEntity.getPath()).exists()) {
            new VideoCutInitTask(this, videoEntity.getPath()).execute();
        } else {
            Toast.makeText(this, R.string.cutvideoerr, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Thumbnail loading is paused in startCutting; resuming the activity lets it run again.
        cropView.resume();
        sectionBar.setLoadImagePauseWork(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCropPlayback();
    }

    @Override
    protected void onDestroy() {
        // videoCutter exists only after an export has started, which is why it is null-checked
        // here while the player is closed unconditionally.
        super.onDestroy();
        videoPlayer.close();
        if (videoCutter != null) videoCutter.close();
        sectionBar.setLoadImageExitTask(true);
    }

    @Override
    public void onBackPressed() {
        // 裁剪过程中时间轴被禁用，此时屏蔽返回键
        if (sectionBar == null || sectionBar.isEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_cut, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The next item mirrors cutEnabled, so it stays disabled until setupCropView finishes and
        // while an export runs.
        boolean is = super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.video_cut_menu_next);
        if (menuItem != null)
            menuItem.setEnabled(cutEnabled);
        return is;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.video_cut_menu_next:
                // At least 100 MB must be free. Otherwise the method shows a toast, returns false
                // and starts nothing.
                if (!FileUtils3.hasFreeSpaceMb(100)) {
                    Toast.makeText(this, R.string.video_cut_notenough_space, Toast.LENGTH_SHORT).show();
                    b = false;
                    break;
                }

                // The bar reports milliseconds; dividing by 1000.0f gives seconds, which are then
                // widened to double.
                cropStartSeconds = sectionBar.getVideoCropStart() / 1000.0f;
                cropEndSeconds = sectionBar.getVideoCropEnd() / 1000.0f;
                int videoMaxDuration = CommonConfigUtils.getMediaDurationLimit();
                // The limit is in seconds. For example, with a 15 s limit, a range of 2.0–18.5 s
                // spans 16.5 s, so the toast is shown and no cut starts.
                if (cropEndSeconds - cropStartSeconds > videoMaxDuration) {
                    Toast.makeText(this, getString(R.string.video_record_max_duration_toast, videoMaxDuration), Toast.LENGTH_SHORT).show();
                    b = true;
                    break;
                }

                // The controls are disabled and the 0% progress is shown before the worker thread
                // starts, so the user sees the busy state straight away.
                startCutting();

                Thread thread = new Thread(new VideoCutProgressTask(this));
                thread.start();
                b = true;
                break;

            default:
                // Any item other than next finishes the activity.
                finish();
                break;
        }
        return b;
    }

    @Override
    public void onStart(VideoEditorBase cutter) {

    }

    @Override
    public void onProgress(VideoEditorBase cutter, double current, double max) {

        // The values are sent as message 1 through uiHandler, with current and max in the bundle,
        // so views are touched only on the handler's thread.
        Message msg = uiHandler.obtainMessage();
        msg.what = 1;

        Bundle bundle = msg.getData();
        bundle.putDouble("extra_update_progress_current", current);
        bundle.putDouble("extra_update_progress_max", max);

        msg.setData(bundle);
        uiHandler.sendMessage(msg);
    }

    @Override
    public void onFinish(VideoEditorBase cutter) {

    }

    @Override
    public void onAbort(VideoEditorBase cutter) {

    }
    private float[] lastRequestedTimes = new float[2];

    // 获取第 second 秒的视频帧
    @Override
    public Bitmap getFrame(int second) {
        Bitmap bitmap;
        String pathName = getCropDirectory(false) + "/" + second + ".png";
        // 处理成 150 * 150
        bitmap = getCachedBitmap(pathName);
        if (!isBitmapValid(bitmap)) {
            synchronized (bitmapLock) {
                bitmap = FrameExtractor.extractFrame(videoEntity.getPath(), second, 150, 150);
            }
            if (isBitmapValid(bitmap)) {
                cachedFrameIndexes.add(second);
                // 存放到本地
                cacheBitmap(pathName, bitmap);
            } else {
                // 取帧失败时，使用缓存中最近的前一帧
                if (cachedFrameIndexes.size() > 0) {
                    // The loop below relies on ascending order to find the last cached second that
                    // is not greater than the requested one.
                    Collections.sort(cachedFrameIndexes);
                    int prevIndex = cachedFrameIndexes.get(0);
                    boolean foundIndex = false;
                    for (int i = 1; i < cachedFrameIndexes.size(); i++) {
                        if (second < cachedFrameIndexes.get(i)) {
                            prevIndex = cachedFrameIndexes.get(i - 1);
                            foundIndex = true;
                            break;
                        }
                    }

                    if (!foundIndex) {
                        prevIndex = cachedFrameIndexes.get(cachedFrameIndexes.size() - 1);
                    }

                    pathName = getCropDirectory(false) + "/" + prevIndex + ".png";
                    return getCachedBitmap(pathName);
                }
            }
        }
        return bitmap;
    }

    /**
     * Attached to ratioGroup only when the video's scale is not one, as decided in setupCropView.
     */
    private final RadioGroup.OnCheckedChangeListener ratioCheckListener = new CutModeCheckListener(this);

    @Override
    public void onPageSelected(int progress) {
        // Paused playback is restarted first, so the timeline's seek lands on a running view.
        resumeCropView();
        // 时间轴滚动的时候，需要将点移动到对应的位置
        if (null != cutHandler) {
            cutHandler.seekTo(progress);
        }

    }

    @Override
    public void onScrollStart(int progress) {
        resumeCropView();
        // 时间轴开始滚动的时候，需要将点移动到对应的位置
        if (null != cutHandler) {
            cutHandler.seekTo(progress);
        }
    }

    @Override
    public void onFrameChanged(int progress) {
        // Rounding to one decimal and parsing back gives, for example, 4567 ms → 4.567 → "4.6" →
        // 4.6f. The US symbols keep the '.' that Float.parseFloat expects.
        float time = Float.parseFloat(secondFormat.format(progress / 1000.0f));
        durationText.setText(getString(R.string.video_cut_duration, time));
    }

    @Override
    public void reset() {
        if (DebugConfig.debug) {
            LogUtil.debug("VideoCutActivity", "onAnimationStop");
        }
        // Makes playback loop: when the crop view is still playing, it goes back to the start of
        // the chosen range and plays again.
        if (cropView != null && cropView.isPlaying()) {
            cropView.seekTo(sectionBar.getVideoCropStart());
            cropView.startPlayback();
        }
    }

    @Override
    public void onFrameRemoved(int progress) {
        resumeCropView();
        // 时间轴滚动被停止的时候，需要将点移动到对应的位置
        if (null != cutHandler) {
            cutHandler.seekTo(progress);
        }

    }

    @Override
    public void onScrolled(int progress) {
        // Unlike the other timeline callbacks, this one seeks the crop view directly and does not
        // resume it first.
        cropView.seekTo(progress);
    }

    /**
     * The timeline helper that the section bar callbacks forward seeks to. It is null until
     * setupCropView runs.
     */
    private CutTimeline cutHandler;

    private void setupCropView() {
        cutHandler = new CutTimeline(this);

        // The crop area is a square as wide as the screen, whatever the video's shape.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.screenWidth, ScreenUtils.screenWidth);
        cropView.setLayoutParams(params);

        // Display dimensions come from the already-prepared player; exportVideo later uses them as
        // the source size of the clip region.
        mVideoWidth = videoPlayer.getShowWidth();
        mVideoHeight = videoPlayer.getShowHeight();

        // 知道视频原始宽高，其实可以得到视频比例
        aspectHelper = new ScaledSize(mVideoWidth, mVideoHeight);
        // The fit size is taken before restoreScale, and both cropView calls below receive the
        // scale as it stands after restoreScale.
        int[] videoSize = aspectHelper.computeFitSize();
        if (aspectHelper.isScaleOne()) {
            ratioGroup.setVisibility(View.GONE);
        } else {
            ratioGroup.setVisibility(View.VISIBLE);
            ratioGroup.setOnCheckedChangeListener(ratioCheckListener);
        }
        aspectHelper.restoreScale();

        cropView.adjustVideoSize(videoSize[0], videoSize[1], aspectHelper.getScale());

        cropView.init(videoSize[0], videoSize[1], aspectHelper.getScale());
        cropView.setVideoPath(videoEntity.getPath());

        sectionBar.setIChooseVideoSectionBar(this);
        sectionBar.clearCachedImages();

        // Seconds are converted to milliseconds. One unit frame is a sixth of the total, using
        // integer division: a 12.5 s video gives 12500 ms and a unit of 2083 ms.
        int videoTotalTimeLength = (int) (videoDurationSeconds * 1000);
        sectionBar.setUnitFrameTime(videoTotalTimeLength / 6);
        sectionBar.setBarTimeLen(videoTotalTimeLength);
        sectionBar.setVideoTimeLen(videoTotalTimeLength);

        // The label starts from the bar's initial range and uses the same one-decimal rounding as
        // onFrameChanged.
        float time = (sectionBar.getVideoCropEnd() - sectionBar.getVideoCropStart()) / 1000.0f;
        float formatTime = Float.parseFloat(secondFormat.format(time));
        durationText.setText(getString(R.string.video_cut_duration, formatTime));

        cropView.setChooseVideoSectionBar(sectionBar);

        cropView.setOnSurfaceListener(new VideoCutReadyCallback(this));

        // The next item becomes usable only now, once the bar and crop view are configured.
        cutEnabled = true;
        invalidateOptionsMenu();
    }

    /**
     * Runs only while the preference flag is false. When readyAny is true, the right guide scrolls
     * horizontally; otherwise the left guide scrolls vertically.
     */
    private void showGuideAnimation(boolean readyAny) {
        boolean hasShowGuide = PreferenceStore.getBoolean("video_cut_config", "has_shown_guide_anim",
                false);
        if (!hasShowGuide) {
            guideLeftView.setVisibility(readyAny ? View.GONE : View.VISIBLE);
            guideRightView.setVisibility(readyAny ? View.VISIBLE : View.GONE);

            View animView = readyAny ? guideRightView : guideLeftView;
            animView.setAlpha(1f);

            int startMarkId = readyAny ? R.id.video_cut_guide_time_start : R.id.video_cut_guide_time_end_vertical;
            int endMarkId = readyAny ? R.id.video_cut_guide_time_end : R.id.video_cut_guide_time_end_bg_vertical;
            View startMark = animView.findViewById(startMarkId);
            View endMark =  animView.findViewById(endMarkId);
            int[] startLocation = new int[2];
            int[] endLocation = new int[2];
            startMark.getLocationInWindow(startLocation);
            endMark.getLocationInWindow(endLocation);
            // The travel is the gap from the far edge of the start mark to the end mark. For
            // example, with a start at x=100, a width of 40 and an end at x=300, nLength is 160,
            // and the panel's scrollX animates 0 → -160 → 0 over 1500 ms. Math.abs keeps the
            // scroll negative either way.
            int nLength = endLocation[readyAny ? 0 : 1] - (startLocation[readyAny ? 0 : 1] + (readyAny ? startMark.getWidth() : startMark.getHeight()));
            final View panel = animView.findViewById(R.id.video_cut_panel);
            ObjectAnimator animator = ObjectAnimator.ofInt(panel, readyAny ? "scrollX" : "scrollY", new int[]{0, -Math.abs(nLength), 0});
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new GuideAnimListener(this,readyAny));

            animator.setDuration(1500);
            animator.start();

        }
    }

    // 视频导出
    private String exportVideo(String inputPath) {
        // Registering here means player callbacks also arrive at onProgress and the other listener
        // methods of this activity.
        videoPlayer.setListener(this);

        boolean reCut = false;

        // The cut is redone only when the range, the ratio, the crop area's position or the output
        // path differs from the last export. Otherwise the earlier output file is sent back through
        // message 0 unchanged.
        if (lastCropRange[0] != cropStartSeconds || lastCropRange[1] != cropEndSeconds) {
            reCut = true;
        }

        float ratio = aspectHelper.getScale();
        if (Float.compare(lastRatio, ratio) != 0) {
            reCut = true;
        }
        // The crop view's current scroll offsets identify where the crop area sits; the square
        // clip origin below is derived from them.
        int[] cropOffset = {cropView.computeHorizontalScrollOffset(), cropView.computeVerticalScrollOffset()};
        if (!Arrays.equals(lastCropOffset, cropOffset)) {
            reCut = true;
        }

        // The new range, ratio and position are recorded before cutting. If the cut fails, the range is
        // reset to -1, so the next attempt cannot match and always re-cuts.
        lastCropRange[0] = cropStartSeconds;
        lastCropRange[1] = cropEndSeconds;
        lastRatio = ratio;
        lastCropOffset = cropOffset;

        // An empty path means no earlier export exists, so there is nothing to reuse.
        if (TextUtils.isEmpty(outputPath)) reCut = true;
        if (reCut) {
            // The timestamp has a resolution of one second in the device locale.
            String filename = "BeautyMe_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".mp4";

            // 裁剪时长不超过 3.15s 时，首尾尽量各补 0.15s
            double beforeStart = 0l;
            double afterStart = 0l;
            // For example, in a 10 s video, a range of 2–4 s becomes 2–4.15 s. A range of 8.0–9.9
            // s cannot add 0.15 at the end, so it gets 0.1 there and 0.05 at the start, becoming
            // 7.95–10.0 s. lastCropRange already holds the unpadded values, and the fields are
            // reloaded on the next tap, so the padding never affects the comparison.
            if ((cropEndSeconds - cropStartSeconds) <= 3.15d) {
                if (videoDurationSeconds > cropEndSeconds + 0.15d) {
                    afterStart = 0.15d;
                } else {
                    afterStart = Math.max(0l, videoDurationSeconds - cropEndSeconds);
                    if ((cropStartSeconds - (0.15d - afterStart)) >= 0) {
                        beforeStart = 0.15d - afterStart;
                    } else {
                        beforeStart = cropStartSeconds;
                    }
                }
                cropStartSeconds -= beforeStart;
                cropEndSeconds += afterStart;
            }

            // Depends on getCropDirectory(true): the save directory when saving is turned on, and
            // the crop cache directory otherwise.
            outputPath = getCropDirectory(true) + filename;

            videoCutter = VideoProcessorFactory.createCutter(this);
            videoCutter.setListener(this);


            // The clip region, size, bitrate and watermark are applied only when open succeeds.
            // The cut call below runs either way, and its result decides which message is sent.
            if (videoCutter.open(inputPath)) {
                int videoWidth = mVideoWidth;
                int videoHeight = mVideoHeight;
                int[] cutOriginPoint = new int[2];
                // A scale other than 1.0 keeps the full frame. At 1.0, the clip is a square whose
                // side is the shorter dimension, and its origin is the view's scroll offset mapped
                // to video pixels. For example, at 1920×1080 with an offset of 300 out of a
                // getHVWidth of 1280, the origin x is (int)(1920×0.234375) = 450, so the region is
                // 1080×1080 from (450,0).
                boolean forOriUnit = aspectHelper.getScale() != 1.0f;

                if (forOriUnit) {// 当截取原始比例宽高时
                    videoWidth = mVideoWidth;
                    videoHeight = mVideoHeight;
                } else{
                    if (mVideoWidth > mVideoHeight) {
                        videoHeight = mVideoHeight;
                        videoWidth = mVideoHeight;// 强制截取区域为正方形
                        cutOriginPoint[0] = (int) (mVideoWidth * (cropView.computeHorizontalScrollOffset() / (float) cropView.getHVWidth()));// 获取截取的坐标点
                        cutOriginPoint[1] = 0;// 永远为 0
                    } else {
                        videoHeight = mVideoWidth;// 强制截取区域为正方形
                        videoWidth = mVideoWidth;
                        cutOriginPoint[0] = 0;// 永远为 0
                        cutOriginPoint[1] = (int) (mVideoHeight * (cropView.computeVerticalScrollOffset() / (float) cropView.getHVHeight()));// 获取截取的坐标点
                    }
                }
                videoCutter.setClipRegion(cutOriginPoint[0], cutOriginPoint[1], videoWidth, videoHeight);

                int outputVideoWidth = videoWidth;
                int outputVideoHeight = videoHeight;
                // 调整像素与清晰度的关系
                if (videoWidth > 540 || videoHeight > 540) {
                    float ratio2 = videoWidth * 1.0f / videoHeight;
                    if (videoWidth > videoHeight) {
                        outputVideoWidth = 540;
                        outputVideoHeight = (int) (540 / ratio2);
                    } else if (videoWidth < videoHeight) {
                        outputVideoHeight = 540;
                        outputVideoWidth = (int) (540 * ratio2);
                    } else {
                        outputVideoWidth = 540;
                        outputVideoHeight = 540;
                    }
                }

                if (DebugConfig.debug) {
                    String text = "";
                    text += forOriUnit ? "原尺寸" : "1:1";
                    text += ", mVideoWidth=" + mVideoWidth;
                    text += ", mVideoHeight=" + mVideoHeight;
                    text += ", cutVideoWidth=" + videoWidth;
                    text += ", cutVideoHeight=" + videoHeight;
                    text += ", outputVideoWidth=" + outputVideoWidth;
                    text += ", outputVideoHeight=" + outputVideoHeight;
                    text += ", cutOriginPoint[0]=" + cutOriginPoint[0];
                    text += ", cutOriginPoint[1]=" + cutOriginPoint[1];
                    LogUtil.debug("VideoCutActivity:cut", text);
                }

                // The output size is set through a static call on VideoEditorBase, not on this
                // cutter instance.
                VideoEditorBase.setOutputSize(outputVideoWidth, outputVideoHeight);

                // The source bitrate is clamped by limitBitrate before it is used for the output.
                int nOutputBitrate = limitBitrate(videoCutter.getVideoBitrate());
                videoCutter.setVideoOutputBitrate(nOutputBitrate);

                InputStream watermarkInputStream = null;
                try {
                    // If the asset cannot be opened, the stack trace is printed and the export
                    // continues without a watermark.
                    watermarkInputStream = getResources().getAssets().open("watermark.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (watermarkInputStream != null) {
                    // The margin is scaled from screen pixels to output pixels and used for both x
                    // and y. The size scales a 276×84 mark defined for a 1080-wide frame, so a
                    // 540-wide output gets 138×42.
                    float watermarkX = getResources().getDimension(R.dimen.watermark_margin_x) / ScreenUtils.screenWidth * outputVideoWidth;
                    float watermarkY = watermarkX;
                    float watermarkWidth = 276.0f * outputVideoWidth / 1080.0f;
                    float watermarkHeight = 84.0f * outputVideoWidth / 1080.0f;
                    videoCutter.setWatermark(watermarkInputStream, watermarkX, watermarkY, watermarkWidth, watermarkHeight);
                    if (debugEnabled) {
                        LogUtil.debug("VideoCutActivity:cut", "水印：outputVideoWidth=" + outputVideoWidth + ", margin=" + watermarkX
                                + ", watermarkWidth=" + watermarkWidth + ", watermarkHeight=" + watermarkHeight);
                    }
                }
            }

            // This cut uses the times after any padding above.
            boolean success = videoCutter.cutVideoWidthTime(outputPath, cropStartSeconds, cropEndSeconds);
            if (!success) {
                // On failure, message 2 is sent and the recorded range is set back to -1, so the
                // next attempt cannot match and always cuts again. The attempted path is still
                // returned.
                uiHandler.sendEmptyMessage(2);
                if(lastCropRange.length>0){
                    lastCropRange[0] = -1d;
                    lastCropRange[1] = -1d;
                }
                return outputPath;
            }
        }

        // Sent both after a successful cut and when nothing changed, so the receiver always gets a
        // usable path with what=0.
        Message msg = uiHandler.obtainMessage();
        msg.obj = outputPath;
        msg.what = 0;
        uiHandler.sendMessage(msg);
        return outputPath;
    }

    /**
     * Display width and height of the source. setupCropView fills them from the player, and the
     * static setters can overwrite them.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * With a valid percent, the percentage view and text are shown through
     * LoadingDialog.showPercent. Without one, only the indeterminate bar is shown. Hiding the
     * progress collapses the whole layout.
     */
    private void showProgress(boolean show, boolean isValidPercent, int percent) {
        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
            if (isValidPercent) {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.VISIBLE);
                percentProgress.setVisibility(View.VISIBLE);
                LoadingDialog.showPercent(percentProgress, progressText, percent);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.GONE);
                percentProgress.setVisibility(View.GONE);
            }
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Because of the && the save flag counts only when the setting is on. getFrame passes false,
     * so thumbnails always live in the cache's crop folder.
     */
    private String getCropDirectory(boolean save) {
        return SettingPrefs.isSaveProcessedVideo() && save ? VideoStorageUtils
                .getPicSavePath() : VideoStorageUtils.getVideoCacheDir(this).concat("/crop/");
    }

    /**
     * Above 2097152 (2×1024×1024), the bitrate is cut to 2097152. Above 1572864 (1.5×1024×1024),
     * it drops to 1572864. Anything lower is unchanged. For example, 1887436 becomes 1572864.
     */
    private int limitBitrate(int bitrate) {
        if (DebugConfig.debug) {
            LogUtil.debug("VideoCutActivity", "开始 码率 = " + bitrate + "    m = " + (bitrate / 1024 / 1024));
        }
        if (bitrate > 2097152) {// 2m
            bitrate = 2097152;
        } else if (bitrate > 1572864) {// 1.5m
            bitrate = 1572864;
        }
        if (DebugConfig.debug) {
            LogUtil.debug("VideoCutActivity", "结束 码率 = " + bitrate + "    m = " + (bitrate / 1024 / 1024));
        }
        return bitrate;
    }

    /**
     * Playback is paused, thumbnail loading is stopped and crop touches are blocked, so the view's
     * offsets cannot change while exportVideo reads them.
     */
    private void startCutting() {
        stopCropPlayback();
        setControlsEnabled(false);
        showProgress(true, true, 0);
        sectionBar.setLoadImagePauseWork(true);
        sectionBar.setLoadImageExitTask(true);
        cropView.setTouchEnabled(false);
    }

    /**
     * The back key follows sectionBar's enabled state (see onBackPressed), so disabling the
     * controls also ignores back presses during an export.
     */
    private void setControlsEnabled(boolean enabled) {
        cutEnabled = enabled;
        invalidateOptionsMenu();
        sectionBar.setEnabled(enabled);
        ratioGroup.setEnabled(enabled);
        ratioGroup.findViewById(R.id.cut_ratio_1_1).setEnabled(enabled);
        ratioGroup.findViewById(R.id.cut_ratio_origin).setEnabled(enabled);
    }

    private void publishVideo(String filePath) {
        setControlsEnabled(true);
        // The controls come back immediately; VideoCutResetTask runs 500 ms later, posted on
        // progressLayout, while the publish screen is launched with the file.
        progressLayout.postDelayed(new VideoCutResetTask(this), 500);
        PublishVideoActivity.launch(this, filePath);
    }

    private void stopCropPlayback() {
        // Pausing only when playing leaves an already paused or stopped view untouched.
        if (cropView.isPlaying()) cropView.pauseIfPlaying();
    }

    private void resumeCropView() {
        // Only a paused view is restarted; a view in any other state is left as it is.
        if(cropView.isPaused()){
            cropView.startPlayback();
        }
    }
}
