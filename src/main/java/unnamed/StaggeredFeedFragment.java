/*
 * A two-column staggered video feed with an optional auto-scrolling banner header. After each load
 * result it reads the sticky CommonConfigModel from EventBus and rebuilds the banner from its
 * banner_list. updateBanner2 attaches or detaches the RecyclerViewHeader, sets up the pager
 * adapter, matches the indicator buttons to the banner count, and selects the page after the one
 * saved on pause. startAutoScroll runs on resume and on every page selection and schedules message
 * 1 after the current banner's duration. A background subscriber blurs thumbnails, caches the
 * result and posts it to the image view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.RenderScript;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.BannerModel;
import com.renvozo.zhi.beauty.model.CommonConfigModel;
import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.BaseListModel;
import com.renvozo.zhi.beauty.widget.pull2refresh.PullToRefreshRecyclerView;
import com.renvozo.zhi.beauty.widget.pull2refresh.PullToRefreshRecyclerViewWithHeader;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 瀑布流fragment实现类
 */
public abstract class StaggeredFeedFragment extends BaseRecyclerViewFragment<VideoModel, VideoViewHolder> {

    static final boolean DEBUG = BuildConfig.DEBUG;
    /**
     * 首页Banner显示高度，BANNER_HEIGHT
     */
    public static final int BANNER_HEIGHT = ScreenUtils.percentWidth(0.6666667f);

    /**
     * 已根据screenWidth和Gap定值算好，整个屏幕的宽度等于2个item宽度+1个gap宽度+两边margin
     */
    static final int thumbnailWidth = (ScreenUtils.screenWidth
            - StaggeredItemDecoration.sideSpacing * 1
            - StaggeredItemDecoration.bottomSpacing * 2) / 2;

    static final boolean useRenderScript;

    private static final int blurDownscale = Beautyme.getInstance()
            .getResources()
            .getDimensionPixelSize(R.dimen.blur_downscale);

    static {
        // Because this is false, the constructor and onCreate create neither the blur cache nor
        // the RenderScript context.
        useRenderScript = false;
    }

    private RenderScript renderScript;
    BitmapLruCache blurCache;
    protected RecyclerViewHeader bannerHeader;
    protected ViewPager bannerPager;
    protected RadioGroup indicatorGroup;
    protected FrameLayout bannerContainer;
    protected BannerPagerAdapter bannerAdapter;
    protected List<BannerModel> banners;
    protected boolean hasBanner;
    /**
     * The header scroll offset is saved with instance state and passed to attachTo, so a
     * reattached banner header starts at that offset.
     */
    private int lastScrollY;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Stays -1 until the first pause; updateBanner2 selects (index + 1) % size, so -1 starts at
     * page 0.
     */
    private int currentBannerIndex = -1;

    Handler autoScrollHandler = new WeakHandler2<>(this, new BannerScrollCallback());

    public StaggeredFeedFragment() {
        // With autoLoad set, the inherited onCreate requests the first page.
        autoLoad = true;
        eventBusEnabled = true;
        stickyEvent = true;
        if (useRenderScript) {
            blurCache = new BitmapLruCache();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useRenderScript) {
            renderScript = RenderScript.create(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.recyclerview_staggered_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check on bannerContainer detects the first view creation, so the decoration is
        // added only once even though the reused root passes through onViewCreated again.
        if (bannerContainer == null) {
            bannerContainer = (FrameLayout) view.findViewById(R.id.banner_container);
            recyclerView.addItemDecoration(new StaggeredItemDecoration());
        }
        ((PullToRefreshRecyclerViewWithHeader) refreshView).setExtraHeader(hasBanner);
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending auto-scroll and records the page, so updateBanner2 can continue from
        // the next one.
        autoScrollHandler.removeMessages(1);
        if (bannerPager != null) {
            currentBannerIndex = bannerPager.getCurrentItem();
        }
    }

    @Override
    protected ViewGroup getContainer() {
        // Status and progress overlays go into the banner container, which is null until
        // onViewCreated.
        return bannerContainer;
    }

    @Override
    protected PullToRefreshRecyclerView findRefreshView(View layout) {
        return (PullToRefreshRecyclerViewWithHeader) layout.findViewById(R.id.staggered_recycler_view);
    }

    @Override
    protected ListAdapter createAdapter() {
        return new StaggeredAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new android.support.v7.widget.StaggeredGridLayoutManager(
                2,
                android.support.v7.widget.StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bannerHeader != null) {
            lastScrollY = bannerHeader.getCurrentScroll();
            outState.putInt("scroll_y", lastScrollY);
            if (DEBUG) {
                LogUtil.info("StaggeredFragment:scrollY", "onSaveInstanceState(): mLastScrollY=" + lastScrollY);
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The field, if already set, wins; the bundle is read only while the field is still 0.
        if (lastScrollY == 0 && savedInstanceState != null) {
            lastScrollY = savedInstanceState.getInt("scroll_y", 0);
            if (DEBUG) {
                LogUtil.info("StaggeredFragment:scrollY", "onViewStateRestored(): mLastScrollY=" + lastScrollY);
            }
        }
    }

    @Override
    protected void handleLoadResult(final BaseListModel<VideoModel> newModel) {
        super.handleLoadResult(newModel);
        // The banner is only considered once the feed has items.
        if (model.list == null || model.list.size() <= 0) {
            if (DEBUG) {
                LogUtil.debug("StaggeredFragment:banner", "mListModel.list为空");
            }
            return;
        }
        // Reading the sticky event means a config posted before this load still applies.
        CommonConfigModel config = EventBus.getDefault().getStickyEvent(CommonConfigModel.class);
        if (config != null) {
            if (DEBUG) {
                LogUtil.debug("StaggeredFragment:banner", "handleEvent(): 发现sticky的CommonConfig，尝试刷新Banner");
            }
            updateBanner2(config.banner_list);
        } else {
            if (DEBUG) {
                LogUtil.debug("StaggeredFragment:banner", "handleEvent(): 没有sticky的CommonConfig");
            }
        }
    }

    protected void updateBanner2(List<BannerModel> data) {
        if (model.list == null || model.list.size() == 0) {
            if (DEBUG) {
                LogUtil.error("StaggeredFragment:banner", "updateBanner(): 视频流没展示，不刷新Banner");
            }
            return;
        }
        // There are four cases. Empty data with no banner returns early. Empty data with a banner
        // clears it, and the header is detached below. New or changed data, compared with
        // List.equals, replaces the banners. Equal data with an existing banner returns without
        // rebuilding.
        if (data == null || data.size() == 0) {
            if (!hasBanner) {
                if (DEBUG) {
                    LogUtil.error("StaggeredFragment:banner", "updateBanner(): Banner列表没数据，本来也没数据，不刷新Banner");
                }
                return;
            } else {
                if (DEBUG) {
                    LogUtil.error("StaggeredFragment:banner", "updateBanner(): Banner列表没数据，之前有数据，刷新Banner");
                }
                hasBanner = false;
                banners = null;
            }
        } else {
            if (!hasBanner || banners == null || !banners.equals(data)) {
                if (DEBUG) {
                    LogUtil.info("StaggeredFragment:banner", "updateBanner(): Banner列表有数据，刷新Banner");
                }
                hasBanner = true;
                banners = data;
            } else {
                if (DEBUG) {
                    LogUtil.error("StaggeredFragment:banner", "updateBanner(): Banner已存在并且数据没更新，不刷新Banner");
                }
                return;
            }
        }
        ((PullToRefreshRecyclerViewWithHeader) refreshView).setExtraHeader(hasBanner);
        if (hasBanner) {
            // The header is inflated once and kept across updates until the banner is removed; its
            // pager height is fixed to BANNER_HEIGHT.
            if (bannerHeader == null) {
                bannerHeader = RecyclerViewHeader.fromXml(getContext(), R.layout.banner_container);
                indicatorGroup = (RadioGroup) bannerHeader.findViewById(R.id.indicator_group);
                bannerPager = (ViewPager) bannerHeader.findViewById(R.id.banner_pager);
                bannerPager.getLayoutParams().height = BANNER_HEIGHT;
                bannerPager.requestLayout();
            }
            // The header is attached only when it has no parent, using the saved scroll offset.
            if (bannerHeader.getParent() == null) {
                if (DEBUG) {
                    LogUtil.debug("StaggeredFragment:scrollY",
                            "updateBanner(): mRecyclerViewHeader.attachTo(): mLastScrollY=" + lastScrollY);
                }
                bannerHeader.attachTo(recyclerView, lastScrollY);
            }
            bannerPager.setVisibility(View.VISIBLE);
            // A new adapter is set when none exists or the pager holds a different one; otherwise
            // the same adapter is notified.
            if (bannerAdapter == null || bannerPager.getAdapter() != bannerAdapter) {
                if (bannerAdapter == null) {
                    bannerAdapter = new BannerPagerAdapter(this);
                }
                bannerPager.setAdapter(bannerAdapter);
            } else {
                bannerAdapter.notifyDataSetChanged();
            }
            // 刷新指示器
            if (banners == null || banners.size() <= 1) {
                indicatorGroup.setVisibility(View.GONE);
                return;
            }
            indicatorGroup.setVisibility(View.VISIBLE);
            int size = banners.size();
            int count = indicatorGroup.getChildCount();
            // Indicator buttons are trimmed or added to equal the banner count. For example, 5
            // children and 3 banners removes indexes 3 and 4, and 2 children and 3 banners adds
            // one button.
            if (count > size) {
                indicatorGroup.removeViews(size, count - size);
            } else {
                for (int i = 0; i < size - count; i++) {
                    RadioButton v = new RadioButton(getContext());
                    v.setButtonDrawable(2131624233);
                    v.setBackgroundResource(R.drawable.indicator_bg);

                    // Each button is 7dp square with an 8dp left margin.
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                            ScreenUtils.dp2px(7.0f), ScreenUtils.dp2px(7.0f)
                    );
                    params.leftMargin = ScreenUtils.dp2px(8.0f);
                    indicatorGroup.addView(v, params);
                    v.requestLayout();
                }

            }

            if (pageChangeListener == null) {
                pageChangeListener = new BannerPageChangeListener(this);
            }
            // Clearing first keeps a single listener on the pager across repeated updates.
            bannerPager.clearOnPageChangeListeners();
            bannerPager.addOnPageChangeListener(pageChangeListener);
            // For example, page 2 saved on pause with 3 banners gives (2 + 1) % 3 = 0.
            int nextIndex = (currentBannerIndex + 1) % banners.size();
            // The true tag marks this selection as programmatic, so BannerPageChangeListener does
            // not report it.
            bannerPager.setTag(true);
            bannerPager.setCurrentItem(nextIndex, false);
            // Called directly, so the indicator check and the auto-scroll start happen even when
            // the pager was already on this page.
            pageChangeListener.onPageSelected(nextIndex);
        } else {
            // The header is dropped, so a later banner builds a new one.
            if (bannerHeader != null) {
                bannerHeader.detach(recyclerView);
                bannerHeader = null;
            }
        }
    }

    final void startAutoScroll() {
        if (!hasBanner || banners == null) {
            return;
        }
        if (banners.size() > 1) {
            // Removing the pending message first keeps at most one scheduled, so each call
            // restarts the countdown.
            autoScrollHandler.removeMessages(1);
            // The duration is in seconds; for example, 3 schedules the next page after 3000 ms,
            // and 0 or less falls back to 5000 ms.
            int duration = banners.get(bannerPager.getCurrentItem() % banners.size()).duration * 1000;
            if (duration <= 0) {
                duration = 5000;
            }
            autoScrollHandler.sendEmptyMessageDelayed(1, duration);
        }
    }

    /**
     * Runs off the main thread under EventBus BACKGROUND mode; only setting the bitmap is moved to
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleBitmapEvent(BlurRequest req) {
        int ivWidth = thumbnailWidth;
        Bitmap inBitmap = req.bitmap;
        // The input is cropped toward the END side to the ratio thumbnailWidth / blurDownscale
        // before scaling.
        Bitmap bitmap = ImageUtils.cropToRatio(inBitmap, ivWidth * 1.0f / blurDownscale, Gravity.END);


        // Scaling starts from a quarter of the cropped size.
        int newWidth = (int) (bitmap.getWidth() / 4.0f);
        int newHeight = (int) (bitmap.getHeight() / 4f);
        if (newWidth > ivWidth / 4f) {
            newHeight *= 1f * (newWidth / (ivWidth / 4f));
            newWidth = (int) (ivWidth / 4f);
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);

        // An ARGB_8888 bitmap the size of the small copy receives the blur at radius 15.
        Bitmap output = Bitmap.createBitmap(small.getWidth(), small.getHeight(), Bitmap.Config.ARGB_8888);

        ImageUtils.blurBitmap(renderScript, small, output, 15f);

        Canvas canvas = new Canvas(output);
        // A cover colour is drawn over the blurred result.
        canvas.drawColor(Beautyme.getInstance().getResources().getColor(R.color.main_tag_color_cover));

        bitmap.recycle();
        small.recycle();

        blurCache.put(req.key, output);

        // Without an image view, the result is only cached.
        if (req.imageView != null) {
            getActivity().runOnUiThread(new ImageSetRunnable(this, req, output));
        }
    }

}
