/*
 * A pull from the top here is ready only when the first child sits extraHeight below the top
 * padding, which leaves room for a spacing and optional banner header. setExtraHeader must be
 * called first.
 */
package com.renvozo.zhi.beauty.widget.pull2refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.StaggeredFeedFragment;
import unnamed.StaggeredItemDecoration;

public class PullToRefreshRecyclerViewWithHeader extends PullToRefreshRecyclerView {
    private int extraHeight;

    public PullToRefreshRecyclerViewWithHeader(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerViewWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws until extraHeight is set, and does not consult the condition. An empty list is ready.
     * If the padding is 0, topSpacing 20 and the banner 300, the first child's top must be exactly
     * 320.
     */
    @Override
    protected boolean isReadyForPullStart() {
        boolean flag = false;
        if (extraHeight == 0)
            throw new RuntimeException("必须调用setExtra()");
        if (((RecyclerView) this.mRefreshableView).getChildCount() > 0) {
            if (((RecyclerView) this.mRefreshableView).getChildPosition(((RecyclerView) this.mRefreshableView).getChildAt(0)) == 0) {
                int top = ((RecyclerView) this.mRefreshableView).getChildAt(0).getTop();
                int padding = ((RecyclerView) this.mRefreshableView).getPaddingTop();
                flag = top == padding + extraHeight;
            }
        } else flag = true;
        return flag;
    }

    /**
     * extraHeight is topSpacing, plus BANNER_HEIGHT when a banner is shown.
     */
    public void setExtraHeader(boolean isWithBanner) {
        extraHeight = StaggeredItemDecoration.topSpacing;
        if (isWithBanner) {
            extraHeight += StaggeredFeedFragment.BANNER_HEIGHT;
        }
    }
}
