package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renvozo.zhi.beauty.app.common.activity.BaseActivity;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Base of a screen that pages through a set of pictures: a pager of zoomable pictures (imageUrls) over a black
 * window, a bar under it (thumbnailBar) with a side view at each end, and the loading and network-error views a subclass
 * lays over a container. The subclass fills imageUrls, tells what a tap on a picture does, and listens to the events
 * of the screen's lifetime.
 */
public abstract class BaseImageSetActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    protected boolean translucentStatus;
    protected List<String> imageUrls;
    protected ViewPager imageListView;
    protected View thumbnailBar;
    protected View leftSideView;
    protected View rightSideView;
    protected Dialog morePopup;

    public BaseImageSetActivity() {
        registerEventBus = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (translucentStatus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_image_set);
        imageListView = (ViewPager) findViewById(R.id.image_set_pager);
        thumbnailBar = findViewById(R.id.image_set_thumbnail_bar);
        leftSideView = findViewById(R.id.image_set_left_side);
        rightSideView = findViewById(R.id.image_set_right_side);
        imageListView.setAdapter(new ImageSetPagerAdapter(this));
        imageListView.addOnPageChangeListener(this);
    }

    /** The listener of a picture's taps; the attacher zooms and pans that picture. */
    protected abstract PhotoViewAttacher.OnPhotoTapListener createTapListener(PhotoViewAttacher pager);

    /** Turns the pager to the page, if it is not there already. */
    public void onImageSelected(int page) {
        if (imageListView.getCurrentItem() != page) {
            imageListView.setCurrentItem(page);
        }
    }

    @Override
    public void onPageSelected(int position) {
        onImageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected void showLoading(ViewGroup container, boolean show) {
        View loading = container.findViewById(R.id.common_progress_bar);
        if (loading == null && show) {
            loading = LayoutInflater.from(this).inflate(R.layout.progress_bar, container, false);
            loading.setId(R.id.common_progress_bar);
            container.addView(loading);
        }
        if (loading != null) {
            loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected void showNetworkError(ViewGroup container, boolean show) {
        if (show) {
            NetworkUtil.showStatusView(container, new ImageSetErrorViewProvider(this));
        } else {
            NetworkUtil.hideStatusView(container);
        }
    }

    /** Called once, when the network-error view is first shown. */
    public void initNetworkErrorLayout(View errorView) {
    }
}
