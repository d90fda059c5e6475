/*
 * Turns pull gestures into user-flagged page loads. It passes the model's last_id, or 0 when there
 * is no model, with direction 0 for pull-down and 1 for pull-up.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PageRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final BaseRecyclerViewFragment fragment;

    PageRefreshListener(BaseRecyclerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshBase) {
        long lastId = this.fragment.model != null && this.fragment.model.last_id != 0L ? this.fragment.model.last_id : 0L;
        this.fragment.loadPage(lastId, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshBase) {
        long lastId = this.fragment.model != null && this.fragment.model.last_id != 0L ? this.fragment.model.last_id : 0L;
        this.fragment.loadPage(lastId, 1);
    }
}
