/*
 * View click listener that dismisses the dialog supplied at construction, whichever view was
 * clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener(Dialog dialog2) {
        this.dialog = dialog2;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
