/*
 * Supplies one image page per entry in the owner's banner list to the owner's ViewPager and opens
 * a banner's link when it is tapped. Page views are built lazily and kept in a position-keyed
 * cache, so a page scrolled away and back reuses its view and only reloads the image URI. The
 * banner data lives in the owner, not here: getCount, instantiateItem and onClick all read the
 * owner's list directly, so changing that list needs a notifyDataSetChanged on this adapter. A tap
 * cancels the owner's pending auto-scroll message before navigating.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.app.common.activity.NullActivity;
import com.renvozo.zhi.beauty.model.BannerModel;

/**
 * banner适配器adapter
 */
public class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Views stay here after destroyItem removes them from the container, so each position keeps
     * the same view for the adapter's lifetime.
     */
    private SparseArray<SimpleDraweeView> viewCache = new SparseArray<>(12);

    final StaggeredFeedFragment owner;

    protected BannerPagerAdapter(StaggeredFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cache miss creates and styles the view once; every call, cached or not, adds it to the
        // container and sets the image again.
        SimpleDraweeView view = viewCache.get(position);
        if (view == null) {
            view = new SimpleDraweeView(container.getContext());
            viewCache.put(position, view);

            view.setOnClickListener(this);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setBackgroundColor(owner.getResources().getColor(R.color.new_home_backgroundColor));
            view.getHierarchy().setPlaceholderImage(R.drawable.ic_default_half_1to1);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A null source leaves whatever image the cached view last showed, or the placeholder on a
        // new view.
        if (owner.banners.get(position).source != null) {
            view.setImageURI(Uri.parse(owner.banners.get(position).source));
        }
        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for no pages before data arrives.
        return owner.banners == null ? 0 : owner.banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        //数据变化时所有页面都重新创建
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in viewCache for reuse by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // All page views share this listener, so the banner is found by the pager's current page
        // rather than by which view was clicked.
        int currentItem = owner.bannerPager.getCurrentItem();
        if (currentItem < owner.banners.size()) {
            final BannerModel model = owner.banners.get(currentItem);
            if (model != null && !TextUtils.isEmpty(model.scheme)) {
                // Drops the queued auto-scroll message so the pager does not advance while the
                // linked screen opens.
                owner.autoScrollHandler.removeMessages(1);
                Uri uri = Uri.parse(model.scheme);
                NullActivity.handleUri(owner.getActivity(), uri);
                ReportUtil.report("home_banclic", "首页banner点击次数", String.valueOf(model.id));
                //点击或滑动banner
                ReportUtil.report("homepg_act", "首页行为", "点击或滑动banner");
            }
        }
    }
}
