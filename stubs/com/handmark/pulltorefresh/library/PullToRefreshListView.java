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
    protected ListView a(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    @Override
    protected boolean d() {
        if (a.getChildCount() == 0) return true;
        return a.getFirstVisiblePosition() == 0 && a.getChildAt(0).getTop() >= a.getPaddingTop();
    }

    @Override
    protected boolean e() {
        int count = a.getChildCount();
        if (count == 0) return true;
        return a.getLastVisiblePosition() >= a.getCount() - 1
                && a.getChildAt(count - 1).getBottom() <= a.getHeight() - a.getPaddingBottom();
    }
}
