/*
 * Dialog button listener that opens the system Wi-Fi settings from the about screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.renvozo.zhi.beauty.app.me.setting.AboutActivity;

/**
 * Opens the device Wi-Fi settings screen if an activity can handle it.
 *
 */
public class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    final AboutActivity activity;

    public WifiSettingsClickListener(AboutActivity activity) {this.activity = activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // resolveActivity returns null when no installed activity handles the action. Checking
        // first avoids the ActivityNotFoundException that startActivity would throw, so the click
        // then does nothing.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
