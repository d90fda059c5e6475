/*
 * Play states of the video view; CompletionListener sets END when playback finishes.
 */
package unnamed;

public enum PlayState {
    UNINITIALIZED, PLAY, STOP, PAUSE, END
}
