/*
 * Fresco postprocessor that does not change the decoded image; it forwards the bitmap, the target
 * view and its URL as a BlurRequest event for a subscriber to blur and display.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.facebook.imagepipeline.request.BasePostprocessor;
import org.greenrobot.eventbus.EventBus;

class CutBlurPostprocessor extends BasePostprocessor {
    private final ImageView imageView;
    private final String url;

    CutBlurPostprocessor(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public String getName() {
        return "CutBlurProcessor";
    }

    @Override
    public void process(Bitmap bitmap) {
        if (StaggeredFeedFragment.DEBUG) {
            // A null target view marks a preload request with nowhere to show the bitmap; in debug
            // builds that case is only logged.
            if (imageView == null) {
                LogUtil.debug("setCutBlurBottomBg()", "预加载，拉取成功 url=" + url);
            }
        }

        EventBus.getDefault().post(new BlurRequest(imageView, url, bitmap));
    }
}
