/*
 * Runnable that replaces a BottomBarView primary view's compound drawables with a background
 * resource.
 */
package unnamed;

import com.renvozo.account.widget.BottomBarView;

public class SetBackgroundResRunnable implements Runnable {
    final BottomBarView view;
    final Integer backgroundRes;

    public SetBackgroundResRunnable(BottomBarView view, Integer backgroundRes) {
        this.view = view;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public void run() {
        // All four compound drawables are cleared first, so only the background image remains.
        BottomBarView.getPrimaryView(view).setCompoundDrawables(null, null, null, null);
        BottomBarView.getPrimaryView(view).setBackgroundResource(backgroundRes);
    }
}
