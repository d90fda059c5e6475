package unnamed;

import android.view.View;

/**
 * Updates a tab view that has no title TextView, for example to mark it selected.
 */
public interface TabCustomizer {
    void updateTab(View tab, int position, boolean selected);
}
