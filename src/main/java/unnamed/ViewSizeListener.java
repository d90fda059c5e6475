/*
 * Told when a view is ready and when its size changes to w by h.
 */
package unnamed;

import android.view.View;

public interface ViewSizeListener {

    void onViewReady(View view);

    void onSizeChanged(int w, int h);
}
