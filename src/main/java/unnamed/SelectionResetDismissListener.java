/*
 * When the over-length tip closes, it puts the cursor after the 60th character. It relies on the
 * watcher having left exactly 60 characters.
 */
package unnamed;

import android.content.DialogInterface;

class SelectionResetDismissListener implements DialogInterface.OnDismissListener {
    final InputTextWatcher watcher;

    SelectionResetDismissListener(InputTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        watcher.fragment.commentEditText.setSelection(60);
    }
}
