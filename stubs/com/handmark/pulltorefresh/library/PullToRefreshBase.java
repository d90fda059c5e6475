// Stand-in for PullToRefreshBase of the Android-PullToRefresh library (no registry serves its classes): the members the app calls, in plain form.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Hosts the refreshable view made by {@link #createRefreshableView(Context, AttributeSet)} in a FrameLayout filling
 * the layout. No pull animation: a drag beyond {@link #PULL_THRESHOLD_DP} from an edge where
 * {@link #isReadyForPullStart()} or {@link #isReadyForPullEnd()} says the content is ready starts a refresh and calls
 * the listener, until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY }

    public enum Orientation { VERTICAL, HORIZONTAL }

    public enum AnimationStyle { ROTATE, FLIP }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_THRESHOLD_DP = 64;

    /** The refreshable view. */
    protected T mRefreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean scrollingWhileRefreshing;
    private float downY;
    /** 1 while pulling from the start, -1 from the end, 0 otherwise. */
    private int pulling;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        // As in the library, the refreshable view sits in a FrameLayout that views may be laid over.
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        this.mode = mode;
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    /** Creates the refreshable view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content is at its start, so a pull from the start may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the content is at its end, so a pull from the end may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshing = allowScrollingWhileRefreshing;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    private int pullDirection(float dy) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dy > slop && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && isReadyForPullStart()) return 1;
        if (dy < -slop && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && isReadyForPullEnd()) return -1;
        return 0;
    }

    private boolean pullEnabled() {
        return mode != Mode.DISABLED && mode != Mode.MANUAL_REFRESH_ONLY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullEnabled()) return false;
        if (refreshing) return !scrollingWhileRefreshing;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == 0) {
            pulling = pullDirection(ev.getY() - downY);
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0 && !refreshing) pulling = pullDirection(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
                if (pulling != 0 && !refreshing && (ev.getY() - downY) * pulling >= threshold) {
                    refreshing = true;
                    if (listener != null) {
                        if (pulling > 0) listener.onPullDownToRefresh(this);
                        else listener.onPullUpToRefresh(this);
                    }
                }
                pulling = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                break;
        }
        return true;
    }
}
