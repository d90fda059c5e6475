/*
 * Dialog button listener that asks the account screen to unbind the platform given at
 * construction, whatever the button index; the dialog is not dismissed here.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.account.activity.UserAccountActivity;

public class UnbindDialogListener implements DialogInterface.OnClickListener {

    final UserAccountActivity activity;
    final String platform;

    public UnbindDialogListener(UserAccountActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserAccountActivity.requestUnbindPlatform(activity, platform);
    }
}
