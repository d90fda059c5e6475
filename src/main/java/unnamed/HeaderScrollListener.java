/*
 * Moves a RecyclerViewHeader in step with list scrolling. Every vertical scroll delta is added to
 * the header's scrollY, and the header is translated up by that total.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

class HeaderScrollListener extends RecyclerView.OnScrollListener {
    final RecyclerViewHeader header;

    HeaderScrollListener(RecyclerViewHeader recyclerviewheader) {
        header = recyclerviewheader;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        header.scrollY = header.scrollY + dy;
        header.lastScrollDy = dy;
        // Example: deltas of 30 and then 20 give scrollY 50 and a translation of -50; scrolling
        // back with a negative dy lowers the total again.
        header.setTranslationY(-header.scrollY);
        if (RecyclerViewHeader.debug) {
            LogUtil.verbose("RecyclerViewHeader:scrollY","onScrolled(): scrollY=" + header.scrollY);
        }
    }

}
