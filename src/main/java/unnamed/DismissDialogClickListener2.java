/*
 * Dialog button handler that only dismisses the dialog it is attached to, whatever the button, and
 * has no other effect.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    final Activity activity;

    public DismissDialogClickListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
