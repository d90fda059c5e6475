/*
 * Tears down playback: it stops and resets the shared player, detaches its listeners, and stops
 * the finish listener. It then cancels the view's timer tasks and timer and drops the cached views
 * and the texture view reference. Nothing happens when the shared player is null.
 */
package com.renvozo.videoplay.view;

import unnamed.ProxyServer;

class PlayerResetTask implements Runnable {
    final IJKPlayViewPlayEnd player;

    private ProxyServer finishListener;

    PlayerResetTask(IJKPlayViewPlayEnd player, ProxyServer finishListener) {
        this.player = player;

        setFinishListener(finishListener);
    }

    public void setFinishListener(ProxyServer finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void run() {
        if (IJKPlayViewPlayEnd.player != null) {
            // stop is called only while playing, but reset runs in both cases.
            if (player.isPlaying()) {
                IJKPlayViewPlayEnd.player.stop();
            }
            IJKPlayViewPlayEnd.player.reset();
            IJKPlayViewPlayEnd.setPlayerListeners(null);

            if (finishListener != null) {
                finishListener.stop();
                // The field is nulled after stopping, so a second run of this task does not stop
                // it again.
                finishListener = null;
            }

            if (player.hideControlsTask != null) {
                player.hideControlsTask.cancel();
                // Each cancelled task, and the timer, is set to null, so the checks on a later run
                // see them as absent.
                player.hideControlsTask = null;
            }

            if (player.loadTimeoutTask != null) {
                player.loadTimeoutTask.cancel();
                player.loadTimeoutTask = null;
            }

            if (player.timer != null) {
                player.timer.cancel();
                player.timer = null;
            }

            if (player.savedViews != null) {
                player.savedViews.clear();
                player.savedViews = null;
            }

            if (player.textureView != null) {
                player.textureView = null;
            }

            player.clearCallbacks();
        }
    }
}
