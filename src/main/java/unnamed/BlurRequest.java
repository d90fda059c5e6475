/*
 * Carries the bitmap to blur, the cache key for the result and the target image view, whose tag
 * must equal the key for the result to be shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BlurRequest {
    final ImageView imageView;
    final String key;
    final Bitmap bitmap;

    public BlurRequest(ImageView imageView, String key, Bitmap bitmap) {
        this.imageView = imageView;
        this.key = key;
        this.bitmap = bitmap;
    }
}
