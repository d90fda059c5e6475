/*
 * Playhead states; only RUNNING keeps the redraw loop going and advances the position.
 */
package unnamed;

enum PlaybackState {
    RUNNING, PAUSE, STOP
}
