/*
 * Runnable that applies a stored alpha to the primary view of a BottomBarView when run.
 */
package unnamed;

import com.renvozo.account.widget.BottomBarView;

public class SetAlphaRunnable implements Runnable {
    final BottomBarView view;
    final float alpha;

    public SetAlphaRunnable(BottomBarView view, float alpha) {
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        BottomBarView.getPrimaryView(view).setAlpha(alpha);
    }
}
