/*
 * Callback for playback start, pause and stop events.
 */
package unnamed;

public interface PlaybackListener {

    void onPlaybackStart();

    void onPlaybackPause();

    void onPlaybackStop();
}
