package unnamed;

import java.util.TimerTask;

/**
 * Timer task that asks to hide the controls, only while playing.
 */
class HideControlsTask extends TimerTask {
    final VideoPlayerView player;

    HideControlsTask(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.isPlaying()) {
            player.handler.sendEmptyMessage(2);
        }
    }
}
