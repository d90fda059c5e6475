/*
 * Turns layout changes of the staggered feed into a scroll offset for the banner header, measured
 * from the top edge of the list's first child. StaggeredAdapter registers it only on the item view
 * of the list's first video while it is attached, and every layout pass then calls it.
 */
package unnamed;

import android.view.ViewTreeObserver;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Last first-child top already reported; starts at 0 and suppresses repeat reports when a
     * layout pass leaves the top unchanged.
     */
    int lastTop;
    final StaggeredAdapter parent;

    ScrollLayoutListener(StaggeredAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onGlobalLayout() {
        if (parent.owner.recyclerView.getChildCount() != 0) {
            final int top = parent.owner.recyclerView.getChildAt(0).getTop();
            if (lastTop != top) {
                if (StaggeredFeedFragment.DEBUG) {
                    LogUtil.debug("StaggeredFragment:scrollY", "onGlobalLayout(): top=" + top);
                }
                lastTop = top;
                //减去padding的距离
                int adjustedScrollY = StaggeredFeedFragment.BANNER_HEIGHT + StaggeredItemDecoration.topSpacing - top;
                if (StaggeredFeedFragment.DEBUG) {
                    LogUtil.debug("StaggeredFragment:scrollY", "onGlobalLayout(): adjustedScrollY=" + adjustedScrollY);
                }
                if (parent.owner.bannerHeader != null) {
                    parent.owner.bannerHeader.setCurrentScroll(adjustedScrollY);
                }
            }
        }
    }
}
