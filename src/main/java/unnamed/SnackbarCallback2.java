/*
 * Snackbar view listener. onShow does nothing; onHide, when the snackbar's a() returns true, posts
 * a SnackbarRunnable for this callback through Snackbar.c().
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarCallback2 implements ViewLifecycleListener {
    final Snackbar snackbar;

    public SnackbarCallback2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onShow(View view) {
    }

    @Override
    public void onHide(View view) {
        if (snackbar.a()) {
            Snackbar.c().post(new SnackbarRunnable(this));
        }
    }
}
