/*
 * Runs when the view's player finishes preparing. It records that the player is prepared, and
 * starts playback through play2 if play was already requested and the surface is available. It
 * then calls the playback listener's onStart.
 */
package unnamed;

import android.media.MediaPlayer;

import com.renvozo.zhi.beauty.widget.MediaTextureView;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaTextureView textureView;

    public PreparedListener(MediaTextureView mediatextureview) {
        textureView = mediatextureview;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        MediaTextureView.setPrepared(textureView,true);
        // Both conditions are needed; if either is missing, only the prepared flag is recorded
        // here.
        if (MediaTextureView.isPlayRequested(textureView) && MediaTextureView.isSurfaceAvailable(textureView)) {
            MediaTextureView.log("Player is prepared and play() was called.");
            textureView.play2();
        }
        if (MediaTextureView.getPlaybackListener(textureView) != null) {
            MediaTextureView.getPlaybackListener(textureView).onStart();
        }
    }
}
