/*
 * Dialog button listener that passes the flag captured at construction to
 * RequestManager.setVersionLocale, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final boolean confirmed;

    ConfirmClickListener(boolean confirmed2) {
        this.confirmed = confirmed2;
    }

    public void onClick(DialogInterface dialog, int which) {
        RequestManager.setVersionLocale(this.confirmed);
        dialog.dismiss();
    }
}
