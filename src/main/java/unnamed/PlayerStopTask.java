package unnamed;

/**
 * Detaches listeners first, then pause, stop and reset, leaving the shared player reusable.
 */
class PlayerStopTask implements Runnable {
    final VideoPlayerView player;

    PlayerStopTask(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (VideoPlayerView.player != null) {
            VideoPlayerView.setPlayerListeners(null);
            VideoPlayerView.player.pause();
            VideoPlayerView.player.stop();
            VideoPlayerView.player.reset();
        }
    }
}
