/*
 * Runnable that applies a stored alpha to the secondary view of a BottomBarView; it is the
 * counterpart of SetAlphaRunnable.
 */
package unnamed;

import com.renvozo.account.widget.BottomBarView;

public class SetAltAlphaRunnable implements Runnable {
    final BottomBarView view;
    final float alpha;

    public SetAltAlphaRunnable(BottomBarView view, float alpha) {
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        BottomBarView.getSecondaryView(view).setAlpha(alpha);
    }
}
