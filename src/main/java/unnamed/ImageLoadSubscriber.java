/*
 * Fresco data subscriber that turns a finished decoded-image result into an ImageLoadCallback call
 * and forwards failures with their cause.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableBitmap;

final class ImageLoadSubscriber extends BaseDataSubscriber<CloseableReference<CloseableBitmap>> {
    final ImageLoadCallback callback;

    ImageLoadSubscriber(ImageLoadCallback imageLoadCallback) {
        this.callback = imageLoadCallback;
    }

    public void onNewResultImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
        Bitmap bitmap = null;
        // Intermediate results are ignored; only a finished source with a non-null result reaches
        // the callback.
        if (dataSource.isFinished()) {
            CloseableReference<CloseableBitmap> reference = dataSource.getResult();
            if (reference != null) {
                // The callback works on a cloned reference, and both the original and the clone
                // are closed in finally, so a callback that keeps the bitmap past onBitmapLoaded
                // should copy it.
                CloseableReference<CloseableBitmap> clonedReference = reference.clone();
                try {
                    CloseableBitmap bm = clonedReference.get();
                    bitmap = bm.getUnderlyingBitmap();
                    // A missing or recycled bitmap, or a null callback, is skipped without any
                    // call.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        if (this.callback != null) {
                            this.callback.onBitmapLoaded(bitmap);
                        }
                    }
                } finally {
                    reference.close();
                    clonedReference.close();
                }
            }
        }
    }

    public void onFailureImpl(DataSource dataSource) {
        this.callback.onLoadFailed(dataSource.getFailureCause());
    }
}
