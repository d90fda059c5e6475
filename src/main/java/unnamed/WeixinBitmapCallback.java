package unnamed;

import android.graphics.Bitmap;

import com.renvozo.libmtsns.Weixin.PlatformWeixin;

/**
 * Hands the Weixin share to the platform once the thumbnail has loaded or failed. After a failed
 * load the request has no thumbnail, which the platform reports as invalid (-1004).
 */
final class WeixinBitmapCallback implements ImageLoadCallback {
    final WeixinImageRequest shareParams;
    final PlatformWeixin weixinPlatform;

    WeixinBitmapCallback(WeixinImageRequest shareParams, PlatformWeixin weixinPlatform) {
        this.shareParams = shareParams;
        this.weixinPlatform = weixinPlatform;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap without a failure call means nothing is sent.
        if (bitmap != null) {
            // The thumbnail is halved in each dimension, for example 400x300 becomes 200x150.
            shareParams.thumbnail = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
            weixinPlatform.execute(shareParams);
        }
    }

    @Override
    public void onLoadFailed(Throwable t) {
        weixinPlatform.execute(shareParams);
    }
}
