/*
 * Lets the user pick a section of a video to crop, using three overlaid children: a scrolling
 * frame strip, a playback progress bar and a range slider with left and right handles. Styled
 * attributes supply the bar height, handle drawables and the time settings (ms per frame, bar time
 * span, minimum video length), which the children read back through the FrameSource getters. A
 * touch that starts near a handle goes to the range slider for the rest of the gesture; any other
 * touch scrolls the frame strip. Handle and scroll callbacks turn x positions into times with the
 * strip's xToTime and forward start, end and section length to the FrameCallback.
 */
package com.renvozo.zhi.beauty.widget.video.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import unnamed.DebugConfig;
import unnamed.FrameBarLayout;
import unnamed.FrameCallback;
import unnamed.FrameSource;
import unnamed.LogUtil;
import unnamed.PlaybackBarView;
import unnamed.PlaybackListener2;
import unnamed.RangeSliderListener;
import unnamed.RangeSliderView;
import unnamed.ScrollStateListener;
import unnamed.Styleables;

public class ChooseVideoSectionBar extends ViewGroup implements PlaybackListener2, FrameSource, ScrollStateListener, RangeSliderListener {
    private PlaybackBarView progressView;
    private RangeSliderView rangeView;
    private FrameCallback chooseListener;
    private float density;
    private FrameBarLayout leftThumbView;

    /**
     * 父布局高度
     */
    private int viewHeight;
    /**
     * 父布局总宽度
     */
    private int viewWidth;
    private Drawable leftThumbDrawable;
    private Drawable rightThumbDrawable;

    /**
     * Milliseconds of video covered by one frame in the strip; 2000 by default.
     */
    private int unitFrameTime;

    /**
     * 控件总长度，单位为毫秒
     */
    private int barTimeLen;
    private float barHeight = 0;


    /**
     * 视频当前长度，单位为毫秒
     */
    private int videoTimeLen;

    /**
     * 视频最小限制长度
     */
    private int videoLimitLen;
    /**
     * Remembers, from ACTION_DOWN, which child owns the current gesture so that later events go to
     * the same child.
     */
    private boolean touchingRight = false;

    public ChooseVideoSectionBar(Context context, AttributeSet attr) {
        super (context, attr);
        density = context.getResources ().getDisplayMetrics ().density;
        TypedArray typedArray = context.obtainStyledAttributes (attr, Styleables.ChooseVideoSectionBarStyle);
        // Attribute indices are positions in the styled array; a missing bar height gives 0, so
        // the strip and progress bar get no height unless it is styled.
        barHeight = typedArray.getDimension (0, 0 * density);
        int leftThumbId = typedArray.getResourceId (4, 0);
        // Both handle drawables are loaded from the styled resource ids, so the layout is expected
        // to supply them.
        leftThumbDrawable = getResources ().getDrawable (leftThumbId);
        int rightThumbId = typedArray.getResourceId (5, 0);
        rightThumbDrawable = getResources ().getDrawable (rightThumbId);
        // Defaults: 2000 ms per frame, a 10000 ms bar span and a 3000 ms minimum video length.
        unitFrameTime = typedArray.getInt (1, 2000);
        barTimeLen = typedArray.getInt (2, 10000);
        videoLimitLen = typedArray.getInt (3, 3000);
        // This bar is the strip's frame source and scroll listener, so onScrollStateChanged and
        // getFrame are driven by the strip.
        leftThumbView = new FrameBarLayout (context);
        leftThumbView.setBarOffset (barHeight);
        leftThumbView.setProvider (this);
        leftThumbView.setScrollListener (this);
        addView (leftThumbView);
        progressView = new PlaybackBarView (context);
        progressView.setListener (this);
        addView (progressView);
        // Added last, the range slider is drawn over the strip and the progress bar and receives
        // handle moves through this bar.
        rangeView = new RangeSliderView (context);
        rangeView.setListener (this);
        rangeView.init (context);
        addView (rangeView);
        typedArray.recycle ();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize (getSuggestedMinimumWidth (), widthMeasureSpec);
        int height = getDefaultSize (getSuggestedMinimumHeight (), heightMeasureSpec);
        int frameBarWidthMeasureSpec = MeasureSpec.makeMeasureSpec (width, MeasureSpec.EXACTLY);
        // The strip and progress bar share the full width and exactly barHeight; the range slider
        // alone spans the whole view height.
        int frameBarHeightMeasureSpec = MeasureSpec.makeMeasureSpec ((int) barHeight, MeasureSpec.EXACTLY);
        leftThumbView.measure (frameBarWidthMeasureSpec, frameBarHeightMeasureSpec);
        progressView.measure (frameBarWidthMeasureSpec, frameBarHeightMeasureSpec);
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec (width, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec (height, MeasureSpec.EXACTLY);
        rangeView.measure (childWidthMeasureSpec, childHeightMeasureSpec);
        setMeasuredDimension (width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The strip and progress bar overlap in the top band from 0 to barHeight, and the range
        // slider covers the whole view.
        leftThumbView.layout (0, (int) (density * 0), r - l, (int) barHeight);
        progressView.layout (0, (int) (density * 0), r - l, (int) barHeight);
        rangeView.layout (0, 0, r - l, b - t);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged (w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A disabled bar returns false, which turns down the whole gesture.
        if (!this.isEnabled ()) {
            return false;
        }
        boolean allow = false;
        switch (event.getAction ()) {
            case MotionEvent.ACTION_DOWN:
                // The test covers both handles, so a down near either one tries the range slider
                // first and falls back to the strip if the slider declines. touchingRight stays
                // true even then, so the rest of the gesture still goes to the range slider.
                touchingRight = isTouchingThumb (event.getX (), event.getY ());
                if (touchingRight && rangeView.dispatchTouchEvent (event)) {
                    allow = true;
                } else if (leftThumbView.dispatchTouchEvent (event)) {
                    allow = true;
                }
                break;
            default:
                if (touchingRight) {
                    allow = rangeView.dispatchTouchEvent (event);
                } else {
                    allow = leftThumbView.dispatchTouchEvent (event);
                }
                break;
        }
        return allow;
    }

    private boolean isTouchingThumb(float x, float y) {

        // Only x is checked: a touch counts when it lies strictly within one thumb width of either
        // handle; for a left handle at 100 and a thumb width of 20, that is 80 to 120.
        return (x > (rangeView.getLeftPosition () - rangeView.getThumbWidth ()) && x < (rangeView.getLeftPosition () + rangeView.getThumbWidth ())) ||
                (x > (rangeView.getRightPosition () - rangeView.getThumbWidth ()) && x < (rangeView.getRightPosition () + rangeView.getThumbWidth ()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    public void startProgress() {
        if (progressView != null) {
            progressView.start ();
        }
    }

    public void pauseProgress() {
        if (progressView != null) {
            progressView.pause ();
        }
    }

    public void stopProgress() {
        if (progressView != null) {
            progressView.stop ();
        }
    }

    /**
     * Stops the progress when dragging starts (state 1) and reports the crop start time
     * on dragging or idle (state 0).
     */
    @Override
    public void onScrollStateChanged(FrameBarLayout view, int oldState, int newState) {
        if (newState == 1 && progressView != null) {
            progressView.stop ();
            notifyLeftCropTime ();
        } else if (newState == 0) {
            notifyLeftCropTime ();
        }
    }


    public void setIChooseVideoSectionBar(FrameCallback chooseListener) {
        this.chooseListener = chooseListener;
    }

    @Override
    public int getBarTimeLen() {
        return barTimeLen;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public Drawable getLeftThumbDrawable() {
        return leftThumbDrawable;
    }

    @Override
    public Drawable getRightThumbDrawable() {
        return rightThumbDrawable;
    }

    @Override
    public void onTouchReleased() {
        if (chooseListener != null) {
            // On release, the left handle's x is turned into a time and passed to onFrameRemoved.
            int time = leftThumbView.xToTime (rangeView.getLeftPosition ());
            chooseListener.onFrameRemoved (time);
        }
    }


    @Override
    public float getUnitTimeMoveOffset() {
        // The strip's scale stands for the offset per unit of time; the value is 0 when there is
        // no strip.
        return leftThumbView != null ? leftThumbView.getScale () : 0;
    }

    /**
     * 进度条播放完成
     */
    @Override
    public void onPlaybackEnd() {
        if (chooseListener != null) {
            // Asks the listener to reset once the progress bar reports that playback has ended.
            chooseListener.reset ();
        }
    }

    public void notifyLeftCropTime() {
        // The left handle's x is turned into a time through the strip's mapping and reported as
        // the selected start.
        int time = leftThumbView.xToTime (rangeView.getLeftPosition ());
        if (chooseListener != null) {
            chooseListener.onPageSelected (time);
        }
    }

    public void setBarTimeLen(int barTimeLen) {
        this.barTimeLen = barTimeLen;
        // Each child reads the new span back through this bar during refreshAll.
        refreshAll ();
    }

    @Override
    public int getUnitFrameTime() {
        return unitFrameTime;
    }

    public void setUnitFrameTime(int unitFrameTime) {
        // Only stores the value; the children see it the next time they read getUnitFrameTime.
        this.unitFrameTime = unitFrameTime;
    }

    @Override
    public int getVideoTimeLen() {
        return videoTimeLen;
    }

    @Override
    public int getHandlerWidth() {
        // Only the left drawable's intrinsic width is used here.
        return leftThumbDrawable.getIntrinsicWidth ();
    }


    @Override
    public void setBarOffset(float offset) {
        // The offset given by the frame source sets the range slider's right handle position.
        rangeView.setRightPosition (offset);
    }

    @Override
    public Bitmap getFrame(int time) {
        return chooseListener != null ? chooseListener.getFrame (time) : null;
    }

    public void refreshAll() {

        if (leftThumbView != null) {
            // The strip is reset first, then the slider's maximum span and thumbs are updated, and
            // finally the progress bar's speed, so all four pick up the current bar time span.
            leftThumbView.reset ();
        }
        if (rangeView != null) {
            rangeView.updateMaxSpan ();
        }
        if (rangeView != null) {
            rangeView.refreshThumbs ();
        }
        if (progressView != null) {
            progressView.updateSpeed ();
        }
    }

    public void setVideoTimeLen(int videoTimeLen) {
        // The length is stored even when it is too short; for example, with a 3000 ms limit a 2500
        // ms video is kept, the error is logged and the strip is not laid out again.
        this.videoTimeLen = videoTimeLen;
        if (videoTimeLen < videoLimitLen) {
            Log.e ("ChooseVideoSectionBar", "setVideoTimeLen:" + videoTimeLen + " mLimitVideoLen:" + videoLimitLen + " videoTimeLen less than mLimitVideoLen error");
            return;
        }
        if (leftThumbView != null) {
            leftThumbView.refreshLayout ();
        }

    }

    @Override
    public void onLeftThumbMoved(float position) {
        // The progress bar is bounded by the handle, so playback starts from the new left edge.
        progressView.setLeftBound ((int) position);
        if (chooseListener != null) {
            int startTime = leftThumbView.xToTime (position);
            chooseListener.onPageSelected (startTime);
            int endTime = leftThumbView.xToTime (rangeView.getRightPosition ());
            // Section length in ms; for example, a start at 1000 and an end at 4000 give 3000.
            int sectionTime = endTime - startTime;
            chooseListener.onFrameChanged (sectionTime);
            if (DebugConfig.debug) {
                LogUtil.debug ("ChooseVideoSectionBar", "left sectionTime =" + sectionTime);
            }
        }
    }

    @Override
    public void onRightThumbMoved(float position, boolean fingerReleased) {
        // The progress bar's right bound follows the right handle on every move.
        progressView.setRightBound ((int) position);
        if (chooseListener != null) {
            int startTime = leftThumbView.xToTime (rangeView.getLeftPosition ());
            int endTime = leftThumbView.xToTime (position);
            // The end time is reported only when the finger lifts, but the section length is
            // updated on every move.
            if (fingerReleased) {
                chooseListener.onScrolled (endTime);
            }
            int sectionTime = endTime - startTime;
            chooseListener.onFrameChanged (sectionTime);
            if (DebugConfig.debug) {
                LogUtil.debug ("ChooseVideoSectionBar", "right sectionTime =" + sectionTime);
            }
        }
    }

    @Override
    public int getVideoLimitLen() {
        return videoLimitLen;
    }

    public void setVideoLimitLen(int videoLimitLen) {
        this.videoLimitLen = videoLimitLen;
    }

    /**
     * 获取开始剪切时间点
     */
    public int getVideoCropStart() {
        // Start and end are both read from the current handle positions through the strip's x to
        // time mapping.
        return leftThumbView.xToTime (rangeView.getLeftPosition ());
    }

    /**
     * 获取结束剪切时间点
     */
    public int getVideoCropEnd() {
        return leftThumbView.xToTime (rangeView.getRightPosition ());
    }

    public void clearCachedImages() {
        // Only stops the strip's scroll; nothing else is cleared here.
        leftThumbView.stopScroll ();
    }

    public void setLoadImagePauseWork(boolean b) {
        // Pauses or resumes frame loading in the strip, for example during fast scrolling.
        leftThumbView.setPaused (b);
    }

    public void setLoadImageExitTask(boolean b) {
        // Tells the strip whether its pending loading work should end early.
        leftThumbView.setExitTasksEarly (b);
    }
}
