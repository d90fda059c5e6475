/*
 * Callbacks for player events: start, preparation, error, completion, pause and stop.
 */
package unnamed;

import android.media.MediaPlayer;

public interface PlayerCallback {
    void onStart();

    void onPrepared(MediaPlayer mediaplayer);

    boolean onError(MediaPlayer mediaplayer, int what, int extra);

    void onComplete();

    void onPause();

    void onStop();
}
