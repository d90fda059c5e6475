/*
 * Closes the over-length tip that InputTextWatcher shows; the text was already cut to 60
 * characters before the tip opened.
 */
package unnamed;

import android.content.DialogInterface;

class ClearInputDialogListener implements DialogInterface.OnClickListener {
    final InputTextWatcher watcher;

    ClearInputDialogListener(InputTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
