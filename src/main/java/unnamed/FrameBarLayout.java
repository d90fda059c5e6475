/*
 * Shows a horizontally scrollable strip of video thumbnails sized from a FrameSource. Each frame
 * item is frameWidth pixels wide, derived from the view width. refreshLayout computes the scroll
 * limit, reports a bar offset back to the source and starts one FrameLoadTask per item. Drags and
 * flings scroll the strip within [0, maxScroll], and scroll-state changes (0 idle, 1 dragging, 2
 * flinging) go to the ScrollStateListener. The lock, paused and exitTasksEarly fields are shared
 * with the background tasks. setProvider must be called before the first size change or reset,
 * because both read the provider.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FrameBarLayout extends LinearLayout {
    FrameSource provider;
    private int viewWidth;
    int frameWidth = 0;
    int frameHeight = 0;
    private boolean needsRefresh = false;
    private Scroller scroller = null;
    private VelocityTracker velocityTracker = null;
    private float lastTouchX = 0;
    /**
     * Largest allowed scrollX in pixels, as set by computeMaxScroll; zero or negative means the
     * content fits in the view and clampScroll turns every move into 0.
     */
    private float maxScroll = 0;
    /**
     * 0 idle, 1 dragging, 2 flinging; changed only through setScrollState so the listener sees
     * each transition.
     */
    private int scrollState = 0;
    private ScrollStateListener scrollListener;
    /**
     * Read by FrameLoadTask on its worker thread: when set, tasks skip fetching frames and drop
     * any result before showing it.
     */
    boolean exitTasksEarly = false;
    boolean paused = false;
    private int touchSlop;
    /**
     * Monitor guarding paused; FrameLoadTask waits on it while paused, and setPaused(false) wakes
     * those waiters.
     */
    final Object lock = new Object();
    /**
     * Held weakly; FrameLoadTask uses it to build drawables and yields no drawable once the
     * context is gone.
     */
    WeakReference<Context> contextRef;
    private ArrayList<FrameLoadTask> tasks = null;


    public FrameBarLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Removes the items, cancels outstanding load tasks, recomputes frameWidth, reloads and
     * returns to scroll position 0. maxScroll is zeroed first so that, if refreshLayout defers
     * because frameWidth is 0, getMaxScrollOffset recomputes rather than returning the old limit.
     */
    public void reset() {
        removeAllViews();
        if (tasks != null) {
            for (FrameLoadTask task : tasks) {
                task.cancel(true);
            }
        }
        maxScroll = 0;
        updateFrameWidth();
        refreshLayout();
        maxScroll = getMaxScrollOffset();
        scrollTo(0, 0);

    }

    /**
     * Keeps the context only weakly and reads the platform touch slop used to tell drags from
     * jitter.
     */
    private void init(Context context) {
        contextRef = new WeakReference<>(context);
        scroller = new Scroller(context);
        setGravity(Gravity.CENTER_VERTICAL);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Runs once the real width is known: frameWidth depends on viewWidth, and a refreshLayout
     * deferred while frameWidth was 0 is replayed here.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        updateFrameWidth();

        if (needsRefresh) {
            needsRefresh = false;
            refreshLayout();
        }

        maxScroll = getMaxScrollOffset();

    }

    /**
     * frameWidth = unitFrameTime * (viewWidth - handlerWidth) / barTimeLen, truncated. Width 1080,
     * handler 80, unit 1000 and bar length 10000 give 1000 * 1000 / 10000 = 100 pixels per frame.
     * The product is formed in int arithmetic before the float division.
     */
    private void updateFrameWidth() {
        int usableWidth = viewWidth - provider.getHandlerWidth();
        float factor = (float) (provider.getUnitFrameTime() * usableWidth)
                / provider.getBarTimeLen();
        frameWidth = (int) factor;
    }


    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercept;
    }

    /**
     * Consumes every event. A drag scrolls by the opposite of the finger's movement, clamped to
     * the scroll range; a release faster than 600 px/s starts a fling through the Scroller,
     * otherwise the state returns to idle.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getX() - lastTouchX);
                // Moves smaller than touchSlop leave lastTouchX unchanged, so slow movement builds
                // up until it passes the slop and then scrolls in one step.
                if (!(Math.abs(dx) < touchSlop)) {
                    int scrollBy = clampScroll((int) (-dx / 1.0));
                    setScrollState(1);
                    lastTouchX = event.getX();
                    scrollBy(scrollBy, 0);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                if (Math.abs(xVelocity) >= 600) {
                    int startX = getScrollX();
                    // The fling distance is the negated velocity in pixels, and after clamping its
                    // duration is the same number of milliseconds: -1200 px/s from scrollX 0 with
                    // maxScroll 500 becomes a 500 px scroll over 500 ms.
                    int dx2 = (int) (-xVelocity / 1);
                    dx2 = clampScroll(dx2);
                    scroller.startScroll(startX, 0, dx2, 0, Math.abs(dx2));
                    setScrollState(2);
                    invalidate();
                } else {
                    setScrollState(0);
                }
                // The tracker is released after each gesture and obtained again on the next event.
                velocityTracker.recycle();
                velocityTracker = null;
                break;

        }

        return true;
    }

    /**
     * While the Scroller is still running, moves to the current fling position and posts another
     * invalidate to get the next step; once it finishes, a fling state falls back to idle.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (scrollState == 2) {
            setScrollState(0);
        }

    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setProvider(FrameSource provider) {
        this.provider = provider;
    }

    /**
     * Idle is reported only when a fling was actually running.
     */
    public void stopScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            setScrollState(0);
        }
    }

    /**
     * Notifies the listener only on a real change, passing the old and new state.
     */
    private void setScrollState(int newState) {
        if (newState != scrollState) {
            int previousState = scrollState;
            scrollState = newState;
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(this, previousState,
                        newState);
            }
        }

    }

    /**
     * Returns the part of dx2 that keeps scrollX inside [0, maxScroll]. From scrollX 40, dx2 -100
     * becomes -40; with maxScroll 500 and scrollX 450, dx2 100 becomes 50.
     */
    private int clampScroll(int dx2) {
        int xpos;
        if (maxScroll <= 0) {
            dx2 = 0;
        } else {
            xpos = getScrollX() + dx2;
            if (xpos < 0) {
                dx2 = 0 - getScrollX();
            } else if (xpos > maxScroll) {
                float dist = maxScroll - getScrollX();
                dx2 = (int) dist;
            }
        }
        return dx2;
    }


    /**
     * Inflates one item per frame and starts a FrameLoadTask for each, asking for the frame at
     * time unitFrameTime * i. Clearing the list drops references to earlier tasks without
     * cancelling them; reset cancels them before calling in.
     */
    private void loadFrames() {
        FrameLoadTask task;
        int count = getFrameCount();
        if (tasks != null) {
            tasks.clear();
        } else {
            tasks = new ArrayList<>();
        }
        for (int i = 0; i < count; i++) {
            RelativeLayout lay = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.video_bottom_frame_item, null);
            ImageView img = (ImageView) lay.findViewById(R.id.video_bottom_trim_item);

            int tmpW = frameWidth;
            // The last item may cover only part of a unit, so its width comes from
            // getLastFrameWidth.
            if (i == count - 1) {
                tmpW = getLastFrameWidth();
            }
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(tmpW, frameHeight);

            if (i == 0) {
                // Only the first item gets a left margin of half the handler width; xToTime
                // subtracts the same half width.
                params2.leftMargin = provider.getHandlerWidth() / 2;
                params2.rightMargin = 0;
            } else if (i != count - 1) {
                params2.rightMargin = 0;
            }
            task = new FrameLoadTask(this, img, tmpW);
            tasks.add(task);
            task.execute(new Integer[]{provider.getUnitFrameTime() * i});
            // A zero-width item is not added, though its task has already been started.
            if (params2.width > 0) {
                addView(lay, params2);
            }
        }
    }

    /**
     * Width for what remains after whole units: duration 10500 and unit 1000 leave 500, so with
     * frameWidth 100 the last item is 50 pixels; an exact multiple gives a full frameWidth.
     */
    private int getLastFrameWidth() {
        int duration = provider.getVideoTimeLen();
        int uTime = provider.getUnitFrameTime();
        int mod = duration % uTime;
        if (mod == 0) {
            return frameWidth;
        }
        return (int) (mod * frameWidth / (float) uTime);
    }

    /**
     * Rounds up: 10500 / 1000 gives 10 whole units plus 1 for the remainder, 11 items.
     */
    private int getFrameCount() {
        int duration = provider.getVideoTimeLen();
        int uTime = provider.getUnitFrameTime();
        int mod = duration % uTime;
        if (mod == 0) {
            return duration / uTime;
        } else {
            return duration / uTime + 1;
        }
    }

    /**
     * Needs frameWidth, so before the first size change it only sets needsRefresh for
     * onSizeChanged to replay. Otherwise it updates maxScroll, reports the bar offset and loads
     * the frames.
     */
    public void refreshLayout() {
        if (frameWidth == 0) {
            needsRefresh = true;
            return;
        }
        maxScroll = computeMaxScroll();
        // A negative limit means the frames end before the view's right edge, so the offset is
        // placed at the content's end instead of the view edge minus half a handler.
        if (maxScroll < 0) {
            provider.setBarOffset(computeOffset());
        } else {
            provider.setBarOffset(viewWidth - provider.getHandlerWidth() / 2);
        }
        loadFrames();
    }

    /**
     * Content end: with maxScroll -130, width 1080 and handler 80, this is -130 + 1080 - 40 = 910.
     */
    private float computeOffset() {
        return maxScroll + viewWidth - provider.getHandlerWidth() / 2;
    }

    /**
     * Pixels per time unit over the whole view width, e.g. 1080 / 10000 = 0.108; 0 until a width
     * is known.
     */
    public float getScale() {
        float scale = 0;
        if (viewWidth != 0) {
            if (DebugConfig.debug) {
                LogUtil.debug("VideoSectionBottomShowFrameBar", "mViewWidth = " + viewWidth + "    iVideoBottomBar.getHandlerWidth()=");
            }
            scale = viewWidth / (float) provider.getBarTimeLen();
        }
        return scale;
    }

    /**
     * Total strip width minus the view width: whole frames, the fractional last frame and the
     * handler. With the numbers above, 10 * 100 + 500 * 100 / 1000 + 80 - 1080 = 50. A
     * non-positive video length gives 0.
     */
    private float computeMaxScroll() {
        float result = 0;

        int srcDuration = provider.getVideoTimeLen();
        if (srcDuration <= 0) {
            result = 0;
        } else {
            int frameTime = provider.getUnitFrameTime();
            int count = srcDuration / frameTime;
            int mod = srcDuration % frameTime;
            if (mod == 0) {
                result += (count) * (frameWidth + 0) + provider.getHandlerWidth() - viewWidth;
            } else {
                result += (count) * (frameWidth + 0)
                        + (float) (mod * frameWidth) / frameTime
                        + provider.getHandlerWidth() - viewWidth;
            }
        }
        return result;
    }

    /**
     * Uses the cached limit when positive and otherwise recomputes it from the current sizes.
     */
    public float getMaxScrollOffset() {
        return maxScroll > 0 ? maxScroll : computeMaxScroll();
    }

    /**
     * Stores the truncated value as frameHeight, which loadFrames uses as each item's height and
     * FrameLoadTask uses when computing scale.
     */
    public void setBarOffset(float offset) {
        frameHeight = (int) offset;
    }

    /**
     * Maps an x coordinate in the view to a time: the scroll offset is added and half the handler
     * removed, then whole frames give whole units and the remainder a proportional part. With x
     * 300, scrollX 0, handler 80 and frameWidth 100, dist is 260, giving 2 * 1000 + 60 * 1000 /
     * 100 = 2600. Returns 0 while frameWidth is 0 to avoid dividing by zero.
     */
    public int xToTime(float scrollX) {
        float dist = scrollX + getScrollX() - provider.getHandlerWidth() / 2;
        int frameWidth2 = frameWidth + 0;
        if (frameWidth2 == 0 || frameWidth == 0) {
            return 0;
        }
        float tmp = dist % frameWidth2;
        int tmp2 = (int) (dist / frameWidth2);
        int result;
        if (tmp == 0) {
            result = tmp2 * provider.getUnitFrameTime();
        } else {
            result = (int) (tmp * provider.getUnitFrameTime() / frameWidth)
                    + tmp2
                    * provider.getUnitFrameTime();
        }
        return result;
    }


    /**
     * Also clears paused, so tasks blocked in their wait wake up and see the new flag.
     */
    public void setExitTasksEarly(boolean exit) {
        exitTasksEarly = exit;
        setPaused(false);
    }

    /**
     * Resuming calls notifyAll under the lock, releasing every FrameLoadTask waiting in
     * decodeFrame.
     */
    public void setPaused(boolean paused) {
        synchronized (lock) {
            this.paused = paused;
            if (!this.paused) {
                lock.notifyAll();
            }
        }
    }


    public void setScrollListener(ScrollStateListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
