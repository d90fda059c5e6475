/*
 * Spaces the two-column staggered feed: the first row gets full top spacing, later rows half above
 * and half below each item, and each column gets a wide outer margin and half the side gap on its
 * inner edge. All three sizes are rounded up to even pixel values so their halves divide without
 * loss.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流布局分隔样式
 */

public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {
    public static final int topSpacing = makeEven(ScreenUtils.dp2px(7.5F + 2.5f));//顶部间距
    public static final int sideSpacing = makeEven(ScreenUtils.dp2px(5.5F + 3.5f));//侧边边距
    public static final int bottomSpacing = makeEven(ScreenUtils.dp2px(10.5F + 2.5f));//外侧边距

    private static int makeEven(int value) {
        // Example: 27 px becomes 28, so halving gives 14 + 14 with no lost pixel.
        return (value % 2 == 1) ? value + 1 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = lp.getSpanIndex();
        //top 前两项需要加padding
        outRect.top = parent.getChildAdapterPosition(view) < 2 ? topSpacing : topSpacing / 2;
        // The outer edge of each column uses bottomSpacing; the two inner halves meet to make one
        // sideSpacing gap between the columns.
        outRect.left = (spanIndex == 0) ? bottomSpacing : sideSpacing / 2;
        outRect.right = (spanIndex == 1) ? bottomSpacing : sideSpacing / 2;
        outRect.bottom = topSpacing / 2;
    }
}
