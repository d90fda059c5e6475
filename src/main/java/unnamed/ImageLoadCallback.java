/*
 * Receives the outcome of an asynchronous bitmap load: either the bitmap or the failure cause.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);
    void onLoadFailed(Throwable e);
}
