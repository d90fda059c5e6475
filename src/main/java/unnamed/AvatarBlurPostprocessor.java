/*
 * Forwards each bitmap the image pipeline passes to process() onto the default EventBus, wrapped
 * in a BitmapEvent, so any subscriber can use the postprocessed image. The activity reference is
 * stored but not read here.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link BasePostprocessor} that posts the processed avatar bitmap
 * as a {@link BitmapEvent}.
 *
 */
public class AvatarBlurPostprocessor extends BasePostprocessor {
    final UserActivity activity;

    public AvatarBlurPostprocessor(UserActivity activity) {this.activity = activity;}

    @Override
    public String getName() {
        return "AvatarBgBlurProcessor";
    }

    @Override
    public void process(Bitmap bitmap) {
        // The bitmap is posted as received, without being changed here.
        EventBus.getDefault().post(new BitmapEvent(bitmap));
    }
}
