/*
 * Puts a RecyclerView inside PullToRefreshBase, with vertical pulling. Whether a pull may start at
 * the top or the end is judged from the positions and edges of the first and last laid-out
 * children. An optional TagPageListener can block pulls from the top.
 */
package com.renvozo.zhi.beauty.widget.pull2refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renvozo.zhi.beauty.R;

import unnamed.TagPageListener;

public class PullToRefreshRecyclerView extends PullToRefreshBase {

    private TagPageListener condition;

    @Override
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    /**
     * A plain RecyclerView with a fixed id; attrs is not passed on.
     */
    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setId(R.id.dg);
        return recyclerView;
    }

    /**
     * Ready when the list is empty and the condition allows. Also ready when the first child is
     * adapter position 0, the condition allows, and its top equals the top padding. With padding
     * 16, a first child at top 16 is ready; scrolled up 1 px to 15, it is not.
     */
    @Override
    protected boolean isReadyForPullStart() {

        boolean flag = true;

        if (((RecyclerView) this.mRefreshableView).getChildCount() <= 0) {
            flag = condition == null || condition.canPullDown();
        } else if (((RecyclerView) this.mRefreshableView).getChildLayoutPosition(((RecyclerView) this.mRefreshableView).getChildAt(0)) == 0
                && (condition == null || condition.canPullDown())) {
            flag = (((RecyclerView) this.mRefreshableView).getChildAt(0).getTop() == ((RecyclerView) this.mRefreshableView)
                    .getPaddingTop());
        } else {
            flag = false;
        }

        return flag;
    }

    /**
     * Ready only when the last laid-out child has the adapter's last position or later and its
     * bottom does not pass the RecyclerView's bottom. With 20 items, the last child must be
     * position 19.
     */
    @Override
    protected boolean isReadyForPullEnd() {
        boolean flag = false;
        int lastPosition = ((RecyclerView) this.mRefreshableView).getChildLayoutPosition(((RecyclerView) this.mRefreshableView)
                .getChildAt(((RecyclerView) this.mRefreshableView).getChildCount() - 1));
        if (lastPosition >= 0 && (lastPosition >= (((RecyclerView) this.mRefreshableView).getAdapter().getItemCount() - 1))) {
            flag = ((((RecyclerView) this.mRefreshableView).getChildAt(((RecyclerView) this.mRefreshableView).getChildCount() - 1).getBottom() <= ((RecyclerView) this.mRefreshableView).getBottom()));
        }
        return flag;
    }

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle
            animStyle) {
        super(context, mode, animStyle);
    }

    /**
     * Delegates to createRecyclerView, so subclasses can override how the list is built.
     */
    @Override
    protected View createRefreshableView(Context paramContext, AttributeSet paramAttributeSet) {
        return createRecyclerView(paramContext, paramAttributeSet);
    }

    /**
     * Passing null removes the block, so only child positions decide top pulls.
     */
    public void setCondition(TagPageListener condition) {
        this.condition = condition;
    }
}
