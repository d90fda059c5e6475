/*
 * Maps pull-down to fragment.loadPage(last_id, 0) and pull-up to loadPage(last_id, 1), using 0 as
 * the id when the model is null.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final BaseListViewFragment fragment;

    ListViewRefreshListener(BaseListViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> ptrbase) {
        long lastId = fragment.model != null ? fragment.model.last_id : 0;
        fragment.loadPage(lastId, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> ptrbase) {
        long lastId = fragment.model != null ? fragment.model.last_id : 0;
        fragment.loadPage(lastId, 1);
    }
}
