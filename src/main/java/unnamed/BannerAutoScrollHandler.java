/*
 * Advances the owner's banner pager one page when a message with what 1 arrives; any other message
 * code is ignored.
 */
package unnamed;

import android.os.Message;

/**
 * banner 图滑动处理  handler
 */
class BannerAutoScrollHandler implements MessageCallback<StaggeredFeedFragment> {

    @Override
    public void onMessage(StaggeredFeedFragment owner, Message msg) {
        switch (msg.what) {
            case 1: {
                if (owner.bannerPager != null && owner.bannerAdapter != null) {
                    owner.bannerPager.setTag(true);
                    // The modulo wraps the last page back to the first: with 4 banners, page 3
                    // becomes (3 + 1) % 4 = 0.
                    owner.bannerPager.setCurrentItem((owner.bannerPager.getCurrentItem() + 1) % owner.bannerAdapter.getCount());
                }
                break;
            }
        }
    }
}
