/*
 * Reacts to banner page changes for a StaggeredFeedFragment. It reports a user-driven change,
 * clears the pager's tag flag, restarts the auto-scroll countdown and checks the indicator button
 * for the new page; the scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final StaggeredFeedFragment fragment;

    BannerPageChangeListener(StaggeredFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

    }

    @Override
    public void onPageSelected(int position) {

        Object tag = fragment.bannerPager.getTag();
        // A true tag marks a page set by updateBanner2, which is not reported; a false tag is
        // reported, and a null tag is not.
        if (tag != null && !((boolean) tag)) {
            // 上报点击或滑动Banner的事件
            ReportUtil.report("homepg_act",
                    "首页行为", "点击或滑动banner");
        }
        fragment.bannerPager.setTag(false);
        fragment.startAutoScroll();
        // The indicator group needs a child at this position, so it must hold at least position +
        // 1 buttons.
        fragment.indicatorGroup.check(fragment.indicatorGroup.getChildAt(position).getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
