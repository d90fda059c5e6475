/*
 * Gesture listener that, on any fling, shows the index overlay of the IndexableExpandListView it
 * holds and then falls back to the default handling, which returns false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.renvozo.account.widget.IndexableExpandListView;

public class IndexFlingListener extends GestureDetector.SimpleOnGestureListener {
    final IndexableExpandListView view;

    public IndexFlingListener(IndexableExpandListView view) {
        this.view = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        view.indexOverlay.show();
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
