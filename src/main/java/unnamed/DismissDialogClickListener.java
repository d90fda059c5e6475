/*
 * Dialog button listener that dismisses whichever dialog reported the click.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
