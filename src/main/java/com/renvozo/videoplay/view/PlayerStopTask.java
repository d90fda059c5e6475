/*
 * Detaches the listeners first, then pauses, stops and resets the shared static player; it does
 * nothing when no player exists.
 */
package com.renvozo.videoplay.view;

class PlayerStopTask implements Runnable {
    final IJKPlayViewPlayEnd player;

    PlayerStopTask(IJKPlayViewPlayEnd player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (IJKPlayViewPlayEnd.player != null) {
            IJKPlayViewPlayEnd.setPlayerListeners(null);
            IJKPlayViewPlayEnd.player.pause();
            IJKPlayViewPlayEnd.player.stop();
            IJKPlayViewPlayEnd.player.reset();
        }
    }
}
