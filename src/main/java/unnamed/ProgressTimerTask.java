package unnamed;

import java.util.TimerTask;

/**
 * Timer task that posts message 1, which pauses playback and shows the error panel.
 */
class ProgressTimerTask extends TimerTask {
    final VideoPlayerView player;

    ProgressTimerTask(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.handler.sendEmptyMessage(1);
    }
}
