package com.renvozo.zhi.beauty.widget.slidingtab;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.zhi.beauty.R;

import unnamed.ScreenUtils;
import unnamed.SlidingTabStrip;
import unnamed.TabClickListener;
import unnamed.TabColorizer;
import unnamed.TabCustomizer;
import unnamed.TabPageChangeListener;

/**
 * A horizontal strip of tabs bound to a ViewPager. Each tab is the screen width divided by the
 * page count.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final SlidingTabStrip tabStrip;
    /**
     * Distance to offset the tab view scroll to
     */
    private int edgePadding;
    private ViewPager viewPager;
    /**
     * 指定了每个item的显示布局
     */
    private int tabViewLayoutRes;
    /**
     * item布局中的文本id
     */
    private int tabTitleId;
    /**
     * 通过回调修改
     */
    private TabCustomizer tabCustomizer;

    /**
     * Create a new {@link SlidingTabLayout} with the given context and null for the attrs.
     */
    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Create a new {@link SlidingTabLayout} with the given context and attrs.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Create a new {@link SlidingTabLayout} with the given context and attrs.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        // 24 dp in pixels, for example 72 px at density 3. It is subtracted when scrolling to a
        // tab.
        edgePadding = (int) (24 * density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets the colors used for the selected indicator.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Sets the colors used for the dividers between each tab.
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener}.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * 如果使用了布局创建单独标签，需要调用该方法
     *
     * @param layoutResId 布局
     */
    public void setTabViewLayout(int layoutResId, TabCustomizer tabCustomizer) {
        this.tabViewLayoutRes = layoutResId;
        this.tabCustomizer = tabCustomizer;
    }

    /**
     * Set the {@link ViewPager} whose pages are shown as tabs. The adapter of the
     * {@link ViewPager} has to be set before calling this method.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first so repeated calls do not add duplicates. Passing null just
        // clears them.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // This replaces any single listener already set on the pager.
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
            populateTabStrip();
        }
    }

    /**
     * setDistributeEvenly {@link SlidingTabStrip#setDistributeEvenly(boolean)}
     */
    public SlidingTabStrip setDistributeEvenly(boolean yes) {
        return tabStrip.setDistributeEvenly(yes);
    }

    /**
     * Create a default view to be used for tabs. This is called if a custom tab view is not set via
     * {@link #setTabViewLayout(int, TabCustomizer)}.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        if (Build.VERSION.SDK_INT >= 11) {
            // If we're running on Honeycomb or newer, then we can use the Theme's
            // selectableItemBackground to ensure that the View has a pressed state
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
        }
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            // If we're running on ICS or newer, enable all-caps to match the Action Bar tab style
            textView.setAllCaps(true);
        }
        // 6 dp of padding on all sides, for example 12 px at density 2. Two lines leave room for
        // longer titles.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLines(2);
        return textView;
    }

    /**
     * The pager must already have an adapter, since getCount is called on it directly.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            // A custom layout is used when one is set. The title view is looked up only if
            // tabTitleId is nonzero; otherwise a root TextView serves as the title.
            if (tabViewLayoutRes != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutRes, tabStrip,
                        false);
                if (tabTitleId != 0)
                    tabTitleView = (TextView) tabView.findViewById(tabTitleId);
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }
            // Tabs without a text view are left to the customizer, with the first tab marked
            // selected.
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            } else {
                if (tabCustomizer != null)
                    tabCustomizer.updateTab(tabView, i, i == 0);
            }
            tabView.setOnClickListener(tabClickListener);
            // The width splits the screen evenly, for example 1080 / 4 = 270 px. With zero pages
            // the loop body never runs, so there is no division by zero.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.screenWidth / adapter.getCount(),
                    getResources().getDimensionPixelSize(R.dimen.gc));
            tabStrip.addView(tabView, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Tabs may be built before the view is attached, so the scroll position and highlight are
        // applied here.
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
            updateSelectedTab();
        }
    }

    /**
     * Needs a ViewPager to be set, because viewPager is used without a null check.
     */
    public void updateSelectedTab() {
        setChecked(viewPager.getCurrentItem());
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Out-of-range indexes are ignored, including any call made before tabs exist.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // For example, a tab with left 540 and edge padding 72 scrolls to 468. The first tab
            // at rest scrolls to 0.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child or are mid-scroll, apply the edge padding
                targetScrollX -= edgePadding;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * TextView tabs are recolored, using R.color.b9 for the selected one and R.color.b8 for the
     * rest. Other tab views go to the customizer, if one is set.
     */
    public void setChecked(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View childAt = tabStrip.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                textView.setTextColor(getResources().getColor(i == position ? R.color.b9 : R.color.b8));
            } else {
                if (tabCustomizer != null) {
                    tabCustomizer.updateTab(childAt, i, i == position);
                }
            }
        }
    }

    public static SlidingTabStrip getTabStrip(SlidingTabLayout layout) {
        return layout.tabStrip;
    }

    public static ViewPager getViewPager(SlidingTabLayout layout) {
        return layout.viewPager;
    }

    public static ViewPager.OnPageChangeListener getPageChangeListener(SlidingTabLayout layout) {
        return layout.pageChangeListener;
    }

    public static void scrollToTab(SlidingTabLayout layout, int tabIndex, int positionOffset) {
        layout.scrollToTab(tabIndex, positionOffset);
    }

}
