/*
 * Home feed fragment. load requests the hot timeline page and, for page 0, also the common config.
 * Results come back as sticky EventBus events handled on the main thread, which feed the banner
 * and the feed list.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.CommonConfigModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页的Fragment
 */
public class HomeFragment extends StaggeredFeedFragment {

    private static final boolean DEBUG10 = DebugConfig.debug;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(CommonConfigModel model) {
        if (DEBUG10) {
            LogUtil.debug("HomeFragment:banner", "handle(CommonConfigModel model)");
        }
        updateBanner2(model.banner_list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(VideoFeedPage page) {
        // Removing the sticky page first keeps it from being delivered again when the subscriber
        // registers anew.
        EventBus.getDefault().removeStickyEvent(VideoFeedPage.class);
        handleLoadResult(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN ,sticky = true)
    public void handle(BoolHolder boolHolder){
        // The BoolHolder event is only consumed here, so it does not linger as a sticky event.
        EventBus.getDefault().removeStickyEvent(BoolHolder.class);
    }

    @Override
    protected void load(long timestamp, int targetPage, boolean firstIn) {
        super.load(timestamp, targetPage, firstIn);
        RequestManager.getInstance().getHotTimeline(timestamp, targetPage);
        if (targetPage == 0) {
            RequestManager.getInstance().getCommonConfig();
        }
        // A load made while autoLoad is set clears the flag and is not reported; every other load
        // is reported as a pull-to-refresh.
        if (autoLoad) {
            autoLoad = false;
        } else {
            ReportUtil.report("homepg_act", "首页行为", "下拉刷新");
        }
    }

    @Override
    protected String getFeedKey() {
        return "/feed/hot_timeline.json";
    }
}
