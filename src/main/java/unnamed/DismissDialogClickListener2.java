package unnamed;

import android.content.DialogInterface;

import com.renvozo.zhi.beauty.app.me.activity.BaseMessageActivity;

/**
 * Cancel button: only closes the dialog, nothing is cleared.
 */
public class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    final BaseMessageActivity activity;

    public DismissDialogClickListener2(BaseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
