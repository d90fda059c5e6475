package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvozo.zhi.beauty.widget.slidingtab.SlidingTabLayout;

/**
 * Keeps the tabs in step with the pager: moves the indicator and the scroll while pages slide,
 * marks the selected tab, and passes every call on to the listener set on the layout.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SlidingTabLayout layout;

    public TabPageChangeListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        SlidingTabStrip tabStrip = SlidingTabLayout.getTabStrip(layout);
        if (position >= 0 && position < tabStrip.getChildCount()) {
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            // The scroll follows the slide by the same share of the current tab's width.
            View selectedTab = tabStrip.getChildAt(position);
            int extraOffset = (int) (positionOffset * selectedTab.getWidth());
            SlidingTabLayout.scrollToTab(layout, position, extraOffset);
        }
        ViewPager.OnPageChangeListener listener = SlidingTabLayout.getPageChangeListener(layout);
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        layout.setChecked(position);
        ViewPager.OnPageChangeListener listener = SlidingTabLayout.getPageChangeListener(layout);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        ViewPager.OnPageChangeListener listener = SlidingTabLayout.getPageChangeListener(layout);
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
