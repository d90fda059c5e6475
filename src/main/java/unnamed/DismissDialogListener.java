/*
 * Dialog button listener that only closes the dialog it was clicked in; the stored activity and
 * the which index go unused.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.account.activity.UserAccountActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    final UserAccountActivity activity;

    public DismissDialogListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
