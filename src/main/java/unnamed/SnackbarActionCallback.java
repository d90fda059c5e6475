/*
 * Extends ww and forwards each of its two callbacks to a static Snackbar method, passing the
 * Snackbar given at construction.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarActionCallback extends ww {

    final Snackbar snackbar;

    public SnackbarActionCallback(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void a(View snackbar) {
        Snackbar.b(this.snackbar).a(70, 180);
    }

    @Override
    public void b(View snackbar) {
        Snackbar.e(this.snackbar);
    }
}
