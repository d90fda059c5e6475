/*
 * Runnable that passes the snackbar held by its SnackbarCallback2 and the value 3 to Snackbar.b.
 */
package unnamed;

import android.support.design.widget.Snackbar;

class SnackbarRunnable implements Runnable {

    final SnackbarCallback2 callback;

    SnackbarRunnable(SnackbarCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Snackbar.b(callback.snackbar,
                3);
    }
}
