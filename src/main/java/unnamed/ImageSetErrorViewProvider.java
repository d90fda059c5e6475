package unnamed;

import android.view.View;

/**
 * The network-error view of an image set, filling its container; the screen sets up its retry.
 */
public class ImageSetErrorViewProvider implements StatusViewProvider {
    final BaseImageSetActivity activity;

    public ImageSetErrorViewProvider(BaseImageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_set_network_error;
    }

    @Override
    public void onViewInflated(View view) {
        activity.initNetworkErrorLayout(view);
    }

    @Override
    public int getFixedHeight() {
        return 0;
    }
}
