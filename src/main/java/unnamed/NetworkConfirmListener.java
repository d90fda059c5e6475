/*
 * Confirms the mobile-network tip. It stores the shown flag so NetworkCheck never asks again, then
 * resets the fragment's player.
 */
package unnamed;

import android.content.DialogInterface;

class NetworkConfirmListener implements DialogInterface.OnClickListener {
    final NetworkCheck checker;

    NetworkConfirmListener(NetworkCheck checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PreferenceStore.putBoolean("network_dialog_table", "network_dialog_is_shown", true);
        checker.fragment.playerView.resetPlayer();
    }
}
