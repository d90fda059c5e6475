/*
 * Dialog button listener that only dismisses the dialog it is attached to. The held settings
 * activity is not used in the click.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.zhi.beauty.app.me.setting.SettingActivity;

/**
 * Dismiss the dialog.
 *
 */
public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public DismissDialogListener2(SettingActivity activity) {this.activity = activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
