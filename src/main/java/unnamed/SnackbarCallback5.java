/*
 * Base for snackbar listeners. Both hooks do nothing, so a subclass overrides only the one it
 * needs.
 */
package unnamed;

import android.support.design.widget.Snackbar;

public abstract class SnackbarCallback5 {
    public SnackbarCallback5() {
    }

    public void onSnackbarDismissed(Snackbar snackbar) {
    }

    public void onSnackbarShown(Snackbar snackbar, int event) {
    }
}
