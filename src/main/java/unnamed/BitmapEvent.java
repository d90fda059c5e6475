/*
 * Wraps one bitmap, set at construction and only read afterwards, so it can be posted as an event.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap returned from {@link AvatarBlurPostprocessor#process(Bitmap)}.
 *
 */
public class BitmapEvent {
    private Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
