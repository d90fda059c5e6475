/*
 * Supplies PlaybackBarView's playhead speed in pixels per millisecond, density, and
 * end-of-playback callback.
 */
package unnamed;

public interface PlaybackListener2 {
    float getUnitTimeMoveOffset();

    float getDensity();

    void onPlaybackEnd();
}
