/*
 * Logs a player error with its what and extra codes, and forwards them to the view's playback
 * listener if one is set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.renvozo.zhi.beauty.widget.MediaTextureView;

public class ErrorListener2 implements MediaPlayer.OnErrorListener {

    final MediaTextureView textureView;

    public ErrorListener2(MediaTextureView textureview) {
        textureView = textureview;
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
        MediaTextureView.log("onError what=" + what + " extra=" + extra);
        if (MediaTextureView.getPlaybackListener(textureView) != null) {
            MediaTextureView.getPlaybackListener(textureView).onError(mediaplayer, what, extra);
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // player's OnCompletionListener, if one is set.
        return false;
    }
}
