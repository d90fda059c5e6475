/*
 * Runnable with the same two steps as EnterFullScreenPauseTask: pause the player view, then unmute
 * it.
 */
package com.renvozo.videoplay.view;

class ExitFullScreenPauseTask implements Runnable {

    final IJKPlayViewPlayEnd playerView;

    ExitFullScreenPauseTask(IJKPlayViewPlayEnd playerView) {
        this.playerView = playerView;
    }

    public void run() {
        this.playerView.pause();
        this.playerView.unmute();
    }
}
