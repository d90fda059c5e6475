/*
 * Describes the placeholder that NetworkUtil.showStatusView inflates: its layout, inflation hook
 * and height.
 */
package unnamed;

import android.view.View;

//占位图提供
public interface StatusViewProvider {
    int getLayoutId();

    void onViewInflated(View view);

    int getFixedHeight();
}
