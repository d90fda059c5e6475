/*
 * Shows one tag's header and two video tabs. onCreate reads the tag id from the arguments and
 * requests the tag through RequestManager. The TagModel reply arrives through EventBus on the main
 * thread and fills the cover and counts only if its id matches. The TagPagerAdapter is built once
 * per fragment and hands this fragment to each page as its height provider and pull-down check.
 * resetUi clears the header and pushes the current argument id into pages that already exist.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.model.TagModel;
import com.renvozo.zhi.beauty.widget.slidingtab.SlidingTabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagFragment extends EventRegisteringFragment implements ContainerHeightProvider, TagPageListener {

    /**
     * Also read by TagPagerAdapter to gate its page-creation logging.
     */
    static final boolean DEBUG = BuildConfig.DEBUG;

    private SimpleDraweeView coverImage;
    private AppBarLayout appBarLayout;
    private TextView mediaCountText;
    private TextView shareCountText;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TagPagerAdapter pagerAdapter;

    private long tagId;

    public TagFragment() {
        // Set in the constructor, so the flag is in place before onCreate or any other lifecycle
        // callback runs.
        eventBusEnabled = true;
    }

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
        // The request goes out before any view exists, so only the reply handler touches the
        // views.
        loadTag();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup root, final Bundle state) {
        return inflater.inflate(R.layout.fragment_tag, root, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle state) {
        super.onViewCreated(view, state);
        coverImage = (SimpleDraweeView) view.findViewById(R.id.cover);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        mediaCountText = (TextView) view.findViewById(R.id.mediaCount);
        shareCountText = (TextView) view.findViewById(R.id.shareCount);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The adapter is kept when the view is rebuilt, so the cached page fragments and their
        // settings carry over to the new ViewPager.
        if (pagerAdapter == null) {
            if (DEBUG) {
                LogUtil.debug("TagFragment:pull", "标签页：初始化Adapter");
            }
            pagerAdapter = new TagPagerAdapter(this, getChildFragmentManager());
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getContainerHeight() {
        int top = viewPager.getTop();
        // A top of 0, as before the first layout pass, falls back to fixed sizes: with a screen of
        // 1920, toolbar 168, tab 120 and status bar 72, this gives 1560.
        if (top == 0) {
            return ScreenUtils.screenHeight
                    - getResources().getDimensionPixelSize(R.dimen.toolbar_size)
                    - getResources().getDimensionPixelSize(R.dimen.tab_height)
                    - getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        }
        // After layout the pager's real top is used: top 600 gives 1920 - 168 - 600 = 1152.
        return ScreenUtils.screenHeight - getResources().getDimensionPixelSize(R.dimen.toolbar_size) - top;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(final TagModel model) {
        // Replies for another tag id and failed replies are ignored, so the header keeps its
        // current values.
        if (model.tag_id == tagId && model.success) {
            // A null cover leaves whatever image is already shown.
            if (model.cover_pic != null) {
                coverImage.setImageURI(Uri.parse(model.cover_pic));
            }
            // Media is shown raw and shares go through formatCount. A missing count block shows 0
            // for both.
            if (model.count != null) {
                mediaCountText.setText(String.valueOf(model.count.media));
                shareCountText.setText(NumberFormatUtils.formatCount(model.count.share));
            } else {
                mediaCountText.setText("0");
                shareCountText.setText("0");
            }
        }
    }

    @Override
    public boolean canPullDown() {
        // The app bar top stays at 0 only while the bar is not scrolled up, so pull-down is
        // allowed only then.
        return appBarLayout.getTop() == 0;
    }

    /**
     * This needs onViewCreated to have run, because the views and pagerAdapter are only set there.
     * The adapter reads the id from this fragment's arguments, so any new id must be placed there
     * first.
     */
    public void resetUi() {
        coverImage.setImageResource(0);
        mediaCountText.setText("0");
        shareCountText.setText("0");
        appBarLayout.setExpanded(true);
        pagerAdapter.updateTagId();
    }

    public void loadTag() {
        // Bundle.getLong returns 0 when extra_id is absent. The stored id is also the filter used
        // in handle.
        tagId = getArguments().getLong("extra_id");
        RequestManager.getInstance().getTag(tagId);
    }
}
