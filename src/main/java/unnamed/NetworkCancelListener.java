/*
 * Cancels the mobile-network tip and resets the player. The shown flag stays unset, so the next
 * check shows the tip again.
 */
package unnamed;

import android.content.DialogInterface;

class NetworkCancelListener implements DialogInterface.OnClickListener {
    final NetworkCheck checker;

    NetworkCancelListener(NetworkCheck checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        checker.fragment.playerView.resetPlayer();
    }
}
