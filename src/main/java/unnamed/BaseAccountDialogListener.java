/*
 * Dialog button listener that submits the bind for its base account screen. It ignores which
 * button fired, so it belongs only on the confirming button.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.account.activity.BaseAccountActivity;

public class BaseAccountDialogListener implements DialogInterface.OnClickListener {
    final BaseAccountActivity activity;

    public BaseAccountDialogListener(BaseAccountActivity baseAccountActivity) {
        this.activity = baseAccountActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        BaseAccountActivity.submitBind(this.activity);
    }
}
