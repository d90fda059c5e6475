/*
 * Timer task that, only while the player is playing, posts message 2, which PlayerMessageHandler
 * handles by hiding the controls.
 */
package com.renvozo.videoplay.view;

import java.util.TimerTask;

class HideControlsTask extends TimerTask {
    final IJKPlayViewPlayEnd player;

    HideControlsTask(IJKPlayViewPlayEnd player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.isPlaying()) {
            player.handler.sendEmptyMessage(2);
        }
    }
}
