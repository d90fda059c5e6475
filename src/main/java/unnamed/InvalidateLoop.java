/*
 * Requests a redraw of the owner about every 33 ms while its state stays RUNNING; onDraw ends
 * playback by leaving that state, which stops the loop.
 */
package unnamed;

class InvalidateLoop implements Runnable {
    final PlaybackBarView owner;

    InvalidateLoop(PlaybackBarView owner) {
        this.owner = owner;
    }

    public void run() {
        while (owner.state == PlaybackState.RUNNING) {
            owner.postInvalidate();
            try {
                Thread.sleep(33); //30fps
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
