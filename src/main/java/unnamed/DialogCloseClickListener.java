/*
 * Dialog button listener that only dismisses the dialog; the activity it holds is not used in the
 * click.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.zhi.beauty.app.common.activity.DialogActivity;

public class DialogCloseClickListener implements DialogInterface.OnClickListener {
    final DialogActivity activity;

    public DialogCloseClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
