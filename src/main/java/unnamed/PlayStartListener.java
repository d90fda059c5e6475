/*
 * Check registered as the player's click callback. On a mobile connection, until the user has
 * confirmed the warning once, it shows a warning dialog and blocks the start. Otherwise it posts a
 * VideoEvent and allows the start.
 */
package unnamed;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击播放时的回调
 */
class PlayStartListener implements StateChecker {

    final VideoHolder holder;

    PlayStartListener(VideoHolder holder) {
        this.holder = holder;
    }

    @Override public boolean isReady() {
        // With no network at all this condition is false, so the else branch also covers the
        // offline case and returns true.
        if (NetworkUtil.isNetworkAvailable() && !NetworkUtil.isWifiConnected() && !PreferenceStore.getBoolean("network_dialog_table", "network_dialog_is_shown", false)) {
            //非WIFI网络且没有显示过网络警告
            new DialogBuilder((Activity) holder.player.getContext()).setTitle(2131165599)
                    .setMessage(2131165597).setPositiveButton(2131165598, new NetworkDialogConfirmListener(this))
                    .setNegativeButton(2131165309, new NetworkDialogCancelListener(this)).show();
            return false;
        } else {
            //WIFI网络或者显示过网络提示，设置请求加载
            EventBus.getDefault().post(new VideoEvent(holder.getItem().getId(), 1));
            return true;
        }
    }
}
