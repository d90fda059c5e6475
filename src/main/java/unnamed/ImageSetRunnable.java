/*
 * Sets a blurred bitmap on the request's image view; it is posted to the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;

class ImageSetRunnable implements Runnable {
    final StaggeredFeedFragment fragment;
    final BlurRequest request;
    final Bitmap bitmap;

    ImageSetRunnable(StaggeredFeedFragment fragment, BlurRequest request, Bitmap bitmap) {
        this.fragment = fragment;
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Object tag = request.imageView.getTag();
        // If the view has been rebound to another key in the meantime, the bitmap is dropped
        // instead of shown on the wrong item.
        if (tag != null && tag.equals(request.key)) {
            request.imageView.setImageBitmap(bitmap);
        }
    }
}
