package unnamed;

import android.os.Message;

/**
 * Message 1 of the banner auto-scroll: moves the banner to the next page, back to the first after
 * the last. The page change listener then schedules the next move.
 */
class BannerScrollCallback implements MessageCallback3<StaggeredFeedFragment> {
    @Override
    public void onMessage(StaggeredFeedFragment fragment, Message message) {
        if (message.what != 1 || fragment.bannerPager == null || fragment.banners == null
                || fragment.banners.size() == 0) {
            return;
        }
        int next = (fragment.bannerPager.getCurrentItem() + 1) % fragment.banners.size();
        // A true tag marks the change as made by code, so it is not reported as a user action.
        fragment.bannerPager.setTag(true);
        fragment.bannerPager.setCurrentItem(next);
    }
}
