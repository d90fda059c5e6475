/*
 * Routes snackbar callbacks. When shown, it hides the given view and calls a static helper on the
 * snackbar with 0. When dismissed, it reports the snackbar to TaskManager by event code: 0 as
 * dismissed, 1 or 2 as an action, and any other code is ignored.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarCallback implements SnackbarListener {

    final Snackbar snackbar;

    public SnackbarCallback(final Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onShown(final View view) {
        view.setVisibility(View.GONE);
        Snackbar.a(snackbar, 0);
    }

    @Override
    public void onDismissed(final int event) {
        switch (event) {
        case 0:
            TaskManager.getInstance().reportDismissed(Snackbar.a(snackbar));
            break;
        case 1:
        case 2:
            TaskManager.getInstance().reportAction(Snackbar.a(snackbar));
            break;
        }
    }
}
