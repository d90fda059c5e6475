/*
 * Playback notifications that a VideoHolder's listeners send to the adapter that created the
 * holder.
 */
package unnamed;

interface PlayCallback {

    void onPlayStart(long index);

    void onFirstPlayStop();
}
