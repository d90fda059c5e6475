/*
 * Timer task that posts message 1 to the player's handler each time it fires, with no condition
 * checked.
 */
package com.renvozo.videoplay.view;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final IJKPlayViewPlayEnd player;

    ProgressTimerTask(IJKPlayViewPlayEnd player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.handler.sendEmptyMessage(1);
    }
}
