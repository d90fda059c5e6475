package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The row of tab views inside a SlidingTabLayout. When colors are set it draws an indicator under
 * the selected tab, sliding with the pager, and a divider between neighbouring tabs.
 */
public class SlidingTabStrip extends LinearLayout {
    private final Paint paint = new Paint();
    private final int indicatorThickness;
    private final int dividerThickness;

    private TabColorizer customTabColorizer;
    private int[] indicatorColors;
    private int[] dividerColors;
    private boolean distributeEvenly;

    private int selectedPosition;
    private float selectionOffset;

    public SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // 2 dp and 1 dp, for example 6 px and 3 px at density 3.
        indicatorThickness = (int) (2 * density);
        dividerThickness = Math.max(1, (int) density);
    }

    public void setCustomTabColorizer(TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Colors are used tab by tab and repeat when there are more tabs than colors. They replace a
     * custom colorizer.
     */
    public void setSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        indicatorColors = colors;
        invalidate();
    }

    public void setDividerColors(int... colors) {
        customTabColorizer = null;
        dividerColors = colors;
        invalidate();
    }

    /**
     * Tabs added after this call share the width equally.
     */
    public SlidingTabStrip setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        return this;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (distributeEvenly && params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
            lp.width = 0;
            lp.weight = 1;
        }
        super.addView(child, index, params);
    }

    /**
     * Called while the pager slides: offset is the share, from 0 to 1, of the way to the next tab.
     */
    public void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int childCount = getChildCount();
        int height = getHeight();
        if (childCount == 0) {
            return;
        }
        if (selectedPosition < childCount && hasIndicatorColors()) {
            View selectedTab = getChildAt(selectedPosition);
            int left = selectedTab.getLeft();
            int right = selectedTab.getRight();
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View nextTab = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTab.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTab.getRight() + (1f - selectionOffset) * right);
            }
            paint.setColor(getIndicatorColor(selectedPosition));
            canvas.drawRect(left, height - indicatorThickness, right, height, paint);
        }
        if (hasDividerColors()) {
            // Dividers take the middle half of the height.
            int top = height / 4;
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                paint.setColor(getDividerColor(i));
                canvas.drawRect(child.getRight(), top, child.getRight() + dividerThickness, height - top, paint);
            }
        }
    }

    private boolean hasIndicatorColors() {
        return customTabColorizer != null || (indicatorColors != null && indicatorColors.length > 0);
    }

    private boolean hasDividerColors() {
        return customTabColorizer != null || (dividerColors != null && dividerColors.length > 0);
    }

    private int getIndicatorColor(int position) {
        return customTabColorizer != null ? customTabColorizer.getIndicatorColor(position)
                : indicatorColors[position % indicatorColors.length];
    }

    private int getDividerColor(int position) {
        return customTabColorizer != null ? customTabColorizer.getDividerColor(position)
                : dividerColors[position % dividerColors.length];
    }
}
