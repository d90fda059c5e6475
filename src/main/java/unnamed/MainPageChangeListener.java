/*
 * Keeps the main tab host in step with the pager by selecting the tab at the same index whenever a
 * page is selected; scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.renvozo.zhi.beauty.app.main.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes tab and page indexes match.
        MainActivity.getTabHost(activity).setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }
}
