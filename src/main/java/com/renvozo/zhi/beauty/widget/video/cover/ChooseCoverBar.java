/*
 * Draws a cover-picking bar: a strip of video frames with a draggable thumb whose horizontal
 * position maps to a cover time. The constructor reads styled sizes and adds three child views;
 * the top frame view and the thumb are handed this bar as their CoverBarSource, and through it
 * they can get density, width, frame count, video length and the thumb position. A drag updates
 * curTopViewPosition through the thumb's own x-to-position mapping, reports the new cover time to
 * the CoverListener and lays the thumb out again. Playback progress takes the reverse path: a 0–1
 * ratio becomes an x position once the bar has a width, and frame bitmaps are fetched from the
 * listener on demand.
 */
package com.renvozo.zhi.beauty.widget.video.cover;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import unnamed.BottomFrameView;
import unnamed.CoverBarSource;
import unnamed.CoverListener;
import unnamed.CoverThumbView;
import unnamed.FrameProvider;
import unnamed.ScreenUtils;
import unnamed.Styleables;
import unnamed.TopFrameView;

public class ChooseCoverBar extends ViewGroup implements CoverBarSource, FrameProvider {
    private CoverThumbView thumbView;
    private TopFrameView topFrameView;
    private BottomFrameView bottomFrameView;
    private CoverListener chooseListener;
    private float density;
    private int parentWidth;
    /**
     * 展示照片框架的高度
     */
    private float frameHeight;
    /**
     * 该控件的高度
     */
    private float viewHeight;
    /**
     * x轴的滑动位置
     */
    private int curTopViewPosition = 0;
    private int lastTopViewPosition;
    /**
     * 视频播放进度比例
     */
    private float progressRatio = 0f;
    /**
     * 底部彩框的帧数
     */
    private int bottomFrameNum;
    /**
     * Video length in the units the caller passes to setVideoLen or initCover; child views read it
     * back through getVideoLen.
     */
    private int videoLen;
    /**
     * 视频长度与屏幕均分的缩放
     */
    private float videoScale = 1;
    private int parentHeight;

    public ChooseCoverBar(Context context, AttributeSet attr) {
        super (context, attr);
        density = context.getResources ().getDisplayMetrics ().density;
        TypedArray typedArray = context.obtainStyledAttributes (attr, Styleables.ChooseCoverBarStyle);
        // Indices 0, 1 and 2 are positions in the styled attribute array; the defaults are a 60dp
        // bar, 70dp frames and 8 bottom frames.
        viewHeight = typedArray.getDimension (0, 60 * density);
        frameHeight = typedArray.getDimension (1, 70 * density);
        bottomFrameNum = typedArray.getInt (2, 8);
        typedArray.recycle ();
        // The frame strip must fit inside the bar, so a taller frame grows the bar to the frame
        // height plus 10dp; with the defaults, 70dp frames give an 80dp bar.
        if (frameHeight > viewHeight) {
            viewHeight = frameHeight + ScreenUtils.dp2px (10f);
        }
        initChildViews (context);
    }

    /**
     * Children are added as top frame, bottom frame, then thumb, so the thumb is drawn last and
     * sits over both strips.
     */
    private void initChildViews(Context context) {
        topFrameView = new TopFrameView (context);
        topFrameView.setBar (this);
        addView (topFrameView);
        bottomFrameView = new BottomFrameView (context);
        addView (bottomFrameView);
        thumbView = new CoverThumbView (context);
        thumbView.setBar (this);
        addView (thumbView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure (widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize (getSuggestedMinimumWidth (), widthMeasureSpec);
        // Both frame strips take the parent's width spec but exactly frameHeight in height, while
        // the thumb is measured as a square with viewHeight as its side.
        int frameHeightMeasureSpec = MeasureSpec.makeMeasureSpec ((int) frameHeight, MeasureSpec.EXACTLY);
        topFrameView.measure (widthMeasureSpec, frameHeightMeasureSpec);
        bottomFrameView.measure (widthMeasureSpec, frameHeightMeasureSpec);
        int thumbWidthMeasureSpec = MeasureSpec.makeMeasureSpec ((int) viewHeight, MeasureSpec.EXACTLY);
        int thumbHeightMeasureSpec = MeasureSpec.makeMeasureSpec ((int) viewHeight, MeasureSpec.EXACTLY);
        thumbView.measure (thumbWidthMeasureSpec, thumbHeightMeasureSpec);
        setMeasuredDimension (width, thumbHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Centres the frame strips vertically; for example, an 80dp bar with 70dp frames puts both
        // strips 5dp from the top, and both strips share the same rectangle.
        float topViewTopPadding = (viewHeight - frameHeight) / 2f;
        topFrameView.layout (0, (int) topViewTopPadding, right, (int) (frameHeight + topViewTopPadding));
        bottomFrameView.layout (0, (int) topViewTopPadding, right, (int) (topViewTopPadding + frameHeight));
        layoutThumb ();
    }

    private void layoutThumb() {
        // The thumb is viewHeight times videoScale wide and centred on curTopViewPosition; with
        // viewHeight 120px, scale 1 and position 540, it spans 480 to 600.
        float thumbViewWidth = viewHeight / 2f * videoScale;
        float left = curTopViewPosition - thumbViewWidth;
        float right = curTopViewPosition + thumbViewWidth;
        thumbView.layout ((int) left, 0, (int) right, (int) viewHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only moves are handled, but true is returned for every action so the whole gesture stays
        // with this bar, and the children never receive these touches.
        switch (event.getAction ()) {
            case MotionEvent.ACTION_MOVE:
                // The x to position mapping is delegated to the thumb, and the cover time reported
                // next is read from the updated position.
                curTopViewPosition = positionFromX (event.getX ());
                if (chooseListener != null) {
                    chooseListener.onCoverTimeChanged (getCoverTimeAt ());
                }
                Log.d ("cpy", "mThumbPosition" + curTopViewPosition + " mLastTopViewPosition:" + lastTopViewPosition);
                if (thumbView != null) {
                    thumbView.refreshView ();
                }
                // The thumb must be laid out again here because onLayout does not run for a plain
                // position change.
                layoutThumb ();
                break;
            default:
                break;
        }
        return true;
    }


    private int positionFromX(float x) {
        return thumbView.xToPosition ((int) x);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged (w, h, oldw, oldh);
        parentWidth = w;
        parentHeight = h;
        // A progress ratio stored before the bar had a width is turned into an x position here,
        // once parentWidth is known.
        curTopViewPosition = progressToX (progressRatio);
        layoutThumb ();
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public int getParentWidth() {
        return parentWidth;
    }

    @Override
    public int getCurTopViewPosition() {
        return curTopViewPosition;
    }

    @Override
    public int getBottomFrameNum() {
        return bottomFrameNum;
    }

    @Override
    public int getVideoLen() {
        return videoLen;
    }

    @Override
    public Bitmap getFrame(int index) {
        // Returns null when no listener is set, so callers must handle a missing frame.
        return chooseListener != null ? chooseListener.getFrame (index) : null;
    }

    @Override
    public void setPreviewFrame(Bitmap previewFrame) {
        // A preview is dropped silently when there is no listener or the bitmap is null or already
        // recycled.
        if (chooseListener != null && previewFrame != null && !previewFrame.isRecycled ()) {
            chooseListener.setPreviewFrame (previewFrame);
        }
    }

    /**
     * The length is stored before the reloads because the top frame view and the thumb use this
     * bar as their source.
     */
    public void setVideoLen(int videoLen) {
        this.videoLen = videoLen;
        if (topFrameView != null) {
            topFrameView.reloadFrames ();
        }
        if (thumbView != null) {
            thumbView.reloadFrames ();
        }
    }

    public void setProgress(int duration, int currentPlayPosition) {
        // Positions outside 0..duration are ignored. Before the first size pass parentWidth is 0,
        // so only the ratio is kept, and onSizeChanged places the thumb later.
        if (currentPlayPosition >= 0 && currentPlayPosition <= duration) {
            progressRatio = (float) currentPlayPosition / (float) duration;
            if (parentWidth > 0) {
                curTopViewPosition = progressToX (progressRatio);
                layoutThumb ();
            }
        }
    }

    private int progressToX(float ratio) {
        // Keeps the thumb centre half a bar height from each edge: with width 1080 and viewHeight
        // 120, ratio 0 gives 60, 0.5 gives 540 and 1 gives 1020; any ratio outside 0..1 gives 0.
        return (ratio >= 0 && ratio <= 1) ? (int) ((parentWidth - viewHeight) * ratio + viewHeight / 2f) : 0;
    }

    /**
     * @return 当前获取封面所在的时间
     */
    public int getCoverTimeAt() {
        // The thumb turns the current position back into a time, and the result is 0 when there is
        // no thumb.
        return thumbView != null ? thumbView.positionToCoverTime (curTopViewPosition) : 0;
    }

    /** Shows a video of the given length with the thumb at the cover time (ms). */
    public void initCover(int videoLength, int coverTime) {
        setVideoLen(videoLength);
        setProgress(videoLength, coverTime);
    }

    /**
     * The listener both supplies frame bitmaps and receives cover time changes and preview frames.
     */
    public void setIChooseVideoSectionBar(CoverListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * frameHeight becomes the styled frame height divided by the ratio; the ratio set before is
     * undone first, so repeated calls do not compound. viewHeight is re-derived from it, and the
     * bar is laid out again.
     */
    public void setmVideoD(float videoRatio) {
        frameHeight = frameHeight * videoScale / videoRatio;
        this.videoScale = videoRatio;
        viewHeight = frameHeight + ScreenUtils.dp2px (10f);
        requestLayout ();
        postInvalidate ();
    }
}
