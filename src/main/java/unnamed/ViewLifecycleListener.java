/*
 * Callbacks that receive the content view when it is shown and when it is hidden.
 */
package unnamed;

import android.view.View;

/**
 * View生命周期监听
 */
public interface ViewLifecycleListener {
    void onShow(View contentView);

    void onHide(View contentsView);
}
