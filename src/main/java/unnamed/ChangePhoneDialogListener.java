/*
 * Dialog button listener that submits the phone change for its activity whichever button fires it,
 * so it belongs only on the confirming button.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.account.activity.ChangePhoneActivity;

public class ChangePhoneDialogListener implements DialogInterface.OnClickListener {
    final ChangePhoneActivity activity;

    public ChangePhoneDialogListener(ChangePhoneActivity changePhoneActivity) {
        this.activity = changePhoneActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        ChangePhoneActivity.submitPhoneChangeFor(this.activity);
    }
}
