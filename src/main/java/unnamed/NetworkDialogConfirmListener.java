/*
 * Confirm button of the non-Wi-Fi warning: it dismisses the dialog, stores the flag that
 * PlayStartListener.isReady reads so the warning is not shown again, and stops the holder's
 * player.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 非WIFI网络提示对话框确认按钮的监听器
 */
class NetworkDialogConfirmListener implements DialogInterface.OnClickListener {

    final PlayStartListener listener;

    NetworkDialogConfirmListener(PlayStartListener listener) {
        this.listener = listener;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PreferenceStore.putBoolean("network_dialog_table", "network_dialog_is_shown", true);
        listener.holder.player.stopPlay();
    }
}
