/*
 * Runs the owner's redraw loop to completion, then clears the owner's playing flag.
 */
package unnamed;

class PlaybackThread extends Thread {
    final PlaybackBarView owner;

    PlaybackThread(PlaybackBarView owner) {
        this.owner = owner;
    }

    public void run() {
        owner.updatePlayback();
        owner.playing = false;
    }
}
