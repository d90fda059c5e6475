/*
 * Cancel button of the non-Wi-Fi warning: it dismisses the dialog and stops the holder's player
 * without storing the shown flag, so the warning appears again on the next play click.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 非WIFI网络提示对话框取消按钮的监听器
 */
class NetworkDialogCancelListener implements DialogInterface.OnClickListener {

    final PlayStartListener listener;

    NetworkDialogCancelListener(PlayStartListener listener) {
        this.listener = listener;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.holder.player.stopPlay();
    }
}
