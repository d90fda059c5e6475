/*
 * Carries a merge outcome into a posted callback so BaseListFragment.updatePullMode runs later
 * from the view's queue. pullFromStart holds whether the page was a refresh page, hasItems whether
 * the merged list has items, and listNull whether it is null.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SetPullModeRunnable implements Runnable {

    final PullToRefreshBase refreshView;
    final boolean pullFromStart, hasItems, listNull;

    SetPullModeRunnable(PullToRefreshBase refreshView, boolean pullFromStart, boolean hasItems, boolean listNull) {
        this.refreshView = refreshView;
        this.pullFromStart = pullFromStart;
        this.hasItems = hasItems;
        this.listNull = listNull;
    }

    @Override
    public void run() {
        BaseListFragment.updatePullMode(refreshView, pullFromStart, hasItems, listNull);
    }
}
