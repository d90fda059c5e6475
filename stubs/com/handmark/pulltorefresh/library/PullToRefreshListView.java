// Stand-in for PullToRefreshListView of the Android-PullToRefresh library (no registry serves its classes).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * The list takes the XML attributes. It gets an empty header frame, so its adapter is always a
     * HeaderViewListAdapter, as the callers expect.
     */
    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        if (mRefreshableView.getChildCount() == 0) return true;
        return mRefreshableView.getFirstVisiblePosition() == 0
                && mRefreshableView.getChildAt(0).getTop() >= mRefreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int count = mRefreshableView.getChildCount();
        if (count == 0) return true;
        return mRefreshableView.getLastVisiblePosition() >= mRefreshableView.getCount() - 1
                && mRefreshableView.getChildAt(count - 1).getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
    }
}
