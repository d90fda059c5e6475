/*
 * Forwards the two callbacks of a view property animation to static Snackbar methods, passing the
 * position stored at construction in the second.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarHideAnimListener extends ViewPropertyAnimatorListenerAdapter {
    final Snackbar snackbar;
    final int position;

    public SnackbarHideAnimListener(Snackbar snackbar2, int pos) {
        snackbar = snackbar2;
        position = pos;
    }

    @Override
    public void a(View view) {
        Snackbar.b(snackbar).b(0, 180);
    }

    @Override
    public void b(View view) {
        Snackbar.b(snackbar, position);
    }
}
