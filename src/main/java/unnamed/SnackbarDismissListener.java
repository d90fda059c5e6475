/*
 * Animation listener that reacts only to the end of an animation, passing the held snackbar to
 * Snackbar.e at that point. Start and repeat callbacks do nothing.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

/**
 * Perform necessary operations when a certain animation is done.
 *
 */
public class SnackbarDismissListener implements Animation.AnimationListener {
    final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {this.snackbar = snackbar;}

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Snackbar.e(this.snackbar);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
