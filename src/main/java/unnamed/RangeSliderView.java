/*
 * Lays out two draggable thumbs whose positions are stored as center x coordinates in pixels.
 * Touches are handled in dispatchTouchEvent: a down event picks a thumb by hit test, moves drag
 * that thumb to the finger's x after clamping, and each layout of a thumb reports its position to
 * the RangeSliderListener. Clamping keeps the left thumb at least maxSpan left of the right thumb
 * and the right thumb no further than maxRight minus half a thumb. setListener and then init must
 * run before measurement, since onMeasure uses both thumbs and init reads drawables from the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

public class RangeSliderView extends ViewGroup implements
        View.OnTouchListener {

    private int thumbWidth;
    private int width = 0;
    private int height = 0;
    private float lastTouchX;
    private ImageView leftThumb = null;
    private ImageView rightThumb = null;
    private RangeSliderListener listener;
    private float leftPosition = 0;
    private float rightPosition = 0;
    private TouchTarget touchTarget = TouchTarget.NONE;
    /**
     * Rightmost edge the right thumb may reach; 0 until set by setRightPosition or the first size
     * change, which defaults it to the full width.
     */
    private float maxRight = 0;
    /**
     * Pixel distance kept between the thumb centers; see updateMaxSpan.
     */
    private float maxSpan = 0;
    private int lastTouchMode = 0;
    private int touchSlop;

    public RangeSliderView(Context context) {
        super(context);
    }

    /**
     * thumbWidth comes from the left drawable's intrinsic width and stays 0 if it is null; both
     * thumbs are measured with that width.
     */
    public void init(Context context) {
        Drawable leftDrawable = listener.getLeftThumbDrawable();
        if (leftDrawable != null) {
            thumbWidth = leftDrawable.getIntrinsicWidth();
        }
        Drawable rightDrawable = listener.getRightThumbDrawable();
        leftThumb = new ImageView(context);
        leftThumb.setBackgroundDrawable(leftDrawable);
        leftThumb.setOnTouchListener(this);
        addView(leftThumb);
        rightThumb = new ImageView(context);
        rightThumb.setBackgroundDrawable(rightDrawable);
        rightThumb.setOnTouchListener(this);
        addView(rightThumb);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Returns the left thumb to its start; the listener gets onLeftThumbMoved twice, once from
     * layoutLeftThumb and once here.
     */
    public void refreshThumbs() {
        updateLeftPosition();
        layoutLeftThumb();
        listener.onLeftThumbMoved(leftPosition);
    }

    /**
     * Each thumb is measured exactly thumbWidth wide and the full view height.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(thumbWidth,
                MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY);
        leftThumb.measure(widthSpec, heightSpec);
        rightThumb.measure(widthSpec, heightSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Only a changed frame re-lays the thumbs, which also reports both positions with afterLayout
     * false.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            layoutLeftThumb();
            layoutRightThumb(false);
        }
    }

    /**
     * Puts the left thumb at its start and the right thumb half a thumb inside maxRight, keeping a
     * maxRight set earlier by setRightPosition, then recomputes maxSpan for the new width.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        updateLeftPosition();
        if (maxRight != 0) {
            rightPosition = maxRight - thumbWidth / 2;
        } else {
            maxRight = width;
            rightPosition = maxRight - thumbWidth / 2;
        }
        updateMaxSpan();
    }

    private void updateLeftPosition() {
        leftPosition = thumbWidth / 2;
    }

    /**
     * maxSpan = videoLimitLen * (width - handlerWidth) / barTimeLen; width 1080, handler 80, limit
     * 3000 and bar length 10000 give 300 pixels. The product is formed in int arithmetic.
     */
    public void updateMaxSpan() {
        int usableWidth = width - listener.getHandlerWidth();
        float span = listener.getVideoLimitLen()
                * usableWidth / (float) listener.getBarTimeLen();
        maxSpan = span;
    }

    private void layoutLeftThumb() {

        leftThumb.layout((int) (leftPosition - thumbWidth / 2), 0,
                (int) (leftPosition + thumbWidth / 2), height);
        if (listener != null) {
            listener.onLeftThumbMoved(leftPosition);
        }
    }

    private void layoutRightThumb(boolean afterLayout) {

        rightThumb.layout((int) (rightPosition - thumbWidth / 2), 0,
                (int) (rightPosition + thumbWidth / 2), height);
        if (listener != null) {
            listener.onRightThumbMoved(rightPosition, afterLayout);
        }
    }

    /**
     * Sets maxRight so that clampRight's upper bound equals this position; the thumb is re-laid
     * only when the position actually changes.
     */
    public void setRightPosition(float position) {
        maxRight = position + thumbWidth / 2;
        if (rightPosition != position) {
            rightPosition = position;
            layoutRightThumb(false);
        }
    }

    public void setListener(RangeSliderListener listener) {
        this.listener = listener;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                boolean touchLeft = isTouchingLeft(ev.getX());
                boolean touchRight = isTouchingRight(ev.getX());
                // When both hit zones match and the left thumb is within one thumb width of the
                // start, the right thumb is chosen so the pair can be pulled apart.
                if (touchLeft && touchRight && leftPosition <= thumbWidth) {
                    touchLeft = false;
                }

                if (touchLeft) {
                    touchTarget = TouchTarget.LEFT;
                    leftThumb.setPressed(true);
                } else if (touchRight) {
                    touchTarget = TouchTarget.RIGHT;
                    rightThumb.setPressed(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // lastTouchX advances only on accepted moves, so movements under touchSlop build
                // up until they pass it; the thumb jumps to the finger's x instead of moving by a
                // delta.
                if (Math.abs(ev.getX() - lastTouchX) > touchSlop) {
                    lastTouchX = ev.getX();

                    switch (touchTarget) {
                        case LEFT:
                            leftPosition = clampLeft(ev.getX());
                            layoutLeftThumb();
                            break;
                        case RIGHT:
                            rightPosition = clampRight(ev.getX());
                            layoutRightThumb(true);
                            break;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // Only releasing the right thumb calls onTouchReleased.
                if (touchTarget == TouchTarget.RIGHT) {
                    listener.onTouchReleased();
                }
                touchTarget = TouchTarget.NONE;
                leftThumb.setPressed(false);
                rightThumb.setPressed(false);
                break;
        }
        // Consumes every event without passing it on to the children.
        return true;
    }

    /**
     * The hit zone is one thumb width on each side of the center: a center at 40 with width 40
     * accepts x in (0, 80).
     */
    private boolean isTouchingLeft(float x) {
        return x > leftPosition - thumbWidth
                && x < leftPosition + thumbWidth;
    }

    private boolean isTouchingRight(float x) {
        return x > rightPosition - thumbWidth
                && x < rightPosition + thumbWidth;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * The start bound is checked first and takes precedence over the span limit. With
     * rightPosition 900 and maxSpan 300 the left thumb stops at 600; values inside the range are
     * truncated to whole pixels.
     */
    public float clampLeft(float left) {

        if (left < thumbWidth / 2) {
            return thumbWidth / 2;
        }
        if (left > rightPosition - maxSpan) {
            left = rightPosition - maxSpan;
            return left;
        }
        return (int) left;
    }

    /**
     * With leftPosition 40 and maxSpan 300 the right thumb cannot go below 340; the upper bound is
     * maxRight minus half a thumb, and values inside are truncated.
     */
    public float clampRight(float right) {

        if (right < leftPosition + maxSpan) {
            right = leftPosition + maxSpan;
            return right;
        }
        if (right > maxRight - thumbWidth / 2) {
            return maxRight - thumbWidth / 2;
        }

        return (int) right;
    }

    public float getLeftPosition() {
        return leftPosition;
    }

    public float getRightPosition() {
        return rightPosition;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }
}
