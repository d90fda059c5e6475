/*
 * Dialog button listener that, on whichever button it is attached to, calls SettingActivity's
 * static clearUserData. The dialog is not dismissed here.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.zhi.beauty.app.me.setting.SettingActivity;

/**
 * Clears the user data through {@link SettingActivity}.
 *
 */
public class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public LogoutClickListener(SettingActivity activity) {this.activity = activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingActivity.clearUserData();
    }
}
