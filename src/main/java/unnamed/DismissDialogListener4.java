/*
 * Dialog button listener that only dismisses the dialog; the confirm dialog uses it for cancel.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener4 implements DialogInterface.OnClickListener {
    DismissDialogListener4() {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
