/*
 * Waits for an animation to finish, then passes the snackbar and dismiss event given at
 * construction to Snackbar.b. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarAnimationListener implements Animation.AnimationListener {
    final Snackbar snackbar;
    final int dismissEvent;

    public SnackbarAnimationListener(Snackbar snackbar, int dismissEvent) {
        this.snackbar = snackbar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Snackbar.b(snackbar, dismissEvent);
    }
}
