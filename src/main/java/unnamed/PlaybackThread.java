package unnamed;

/**
 * Runs the controller's playback update on its own thread, then clears the playing flag once it
 * returns.
 */
class PlaybackThread extends Thread {
    final PlaybackController owner;

    PlaybackThread(PlaybackController owner) {
        this.owner = owner;
    }

    public void run() {
        owner.updatePlayback();
        owner.playing = false;
    }
}
