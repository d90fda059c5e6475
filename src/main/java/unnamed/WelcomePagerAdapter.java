/*
 * Pager adapter for the three welcome pages, each a full-size drawee view showing one bundled
 * image. Views are created once per position and cached in a sparse array. instantiateItem reuses
 * the same view when a page comes back, and destroyItem only detaches it from the container. The
 * page object returned to the pager is the view itself, which is what isViewFromObject compares.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.app.startup.WelcomeActivity;

/**
 * Binds the pages of {@link WelcomeActivity}.
 *
 */
public class WelcomePagerAdapter extends PagerAdapter {
    final WelcomeActivity activity;
    /**
     * Keyed by position. Entries are never removed, so the cache holds at most one view for each
     * of the three pages.
     */
    private SparseArray<SimpleDraweeView> pageViews = new SparseArray<>(12);

    public WelcomePagerAdapter(WelcomeActivity activity) {this.activity = activity;}

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView imageView = this.pageViews.get(position);
        // The first visit sets center-crop scaling, a white_2 background and a placeholder; later
        // visits skip this setup.
        if (imageView == null) {
            imageView = new SimpleDraweeView(container.getContext());
            this.pageViews.put(position, imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(this.activity.getResources().getColor(R.color.white_2));
            imageView.getHierarchy().setPlaceholderImage(R.drawable.placeholder_picture);
        }

        // A cached view is added again after destroyItem detached it, filling the container in
        // both directions.
        container.addView(imageView,
                           new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                      ViewGroup.LayoutParams.MATCH_PARENT));
        // The image resource is set again on every instantiation; a position outside 0 to 2 would
        // keep only the placeholder.
        switch (position) {
            case 0:
                imageView.setImageResource(R.drawable.welcome_image_1);
                break;
            case 1:
                imageView.setImageResource(R.drawable.welcome_image_2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.welcome_image_3);
                break;
            default:
                break;
        }
        return imageView;
    }

    private static final int TOTAL_AMOUNT = 3;
    @Override
    public int getCount() {
        return TOTAL_AMOUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the view itself, an identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only detaches the view; it stays in pageViews for reuse.
        container.removeView((View) object);
    }
}
