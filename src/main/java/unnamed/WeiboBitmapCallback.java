/*
 * Executes the Weibo share once the thumbnail load ends. A loaded bitmap goes through
 * ImageUtils.compressBitmap with argument 10 and is set as thumb; after a failed load the task is
 * executed without a thumb.
 */
package unnamed;

import android.graphics.Bitmap;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;

final class WeiboBitmapCallback implements ImageLoadCallback {
    final ImageShareTask shareParams;
    final PlatformSinaWeibo weiboPlatform;

    WeiboBitmapCallback(ImageShareTask shareParams, PlatformSinaWeibo weiboPlatform) {
        this.shareParams = shareParams;
        this.weiboPlatform = weiboPlatform;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            shareParams.thumb = ImageUtils.compressBitmap(bitmap, 10);
            weiboPlatform.execute(shareParams);
        }
    }

    @Override
    public void onLoadFailed(Throwable t) {
        weiboPlatform.execute(shareParams);
    }
}
