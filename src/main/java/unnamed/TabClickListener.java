package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.widget.slidingtab.SlidingTabLayout;

/**
 * Opens the page of the tapped tab.
 */
public class TabClickListener implements View.OnClickListener {
    final SlidingTabLayout layout;

    public TabClickListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        SlidingTabStrip tabStrip = SlidingTabLayout.getTabStrip(layout);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            if (v == tabStrip.getChildAt(i)) {
                SlidingTabLayout.getViewPager(layout).setCurrentItem(i);
                return;
            }
        }
    }
}
