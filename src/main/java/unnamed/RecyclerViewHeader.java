package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A header laid over the top of a RecyclerView: the first row of items is pushed down by the
 * header's height, and the header moves up as the list scrolls.
 */
public class RecyclerViewHeader extends FrameLayout {

    static final boolean debug = BuildConfig.DEBUG;

    int scrollY;
    int lastScrollDy;
    private final HeaderScrollListener scrollListener = new HeaderScrollListener(this);
    private final RecyclerView.ItemDecoration offsetDecoration = new HeaderOffsetDecoration();

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        View.inflate(context, layoutRes, header);
        return header;
    }

    /**
     * Adds the header over the list, whose parent must be a FrameLayout, scrolled by scrollY.
     */
    public void attachTo(RecyclerView recyclerView, int scrollY) {
        ((ViewGroup) recyclerView.getParent()).addView(this,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        measure(MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setCurrentScroll(scrollY);
        recyclerView.addItemDecoration(offsetDecoration, 0);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void detach(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.removeItemDecoration(offsetDecoration);
        ((ViewGroup) getParent()).removeView(this);
    }

    public int getCurrentScroll() {
        return scrollY;
    }

    public void setCurrentScroll(int scrollY) {
        this.scrollY = scrollY;
        setTranslationY(-scrollY);
    }

    public int getLastDy() {
        return lastScrollDy;
    }

    private class HeaderOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            int spans = lm instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) lm).getSpanCount() : 1;
            outRect.top = parent.getChildAdapterPosition(view) < spans ? getMeasuredHeight() : 0;
        }
    }
}
