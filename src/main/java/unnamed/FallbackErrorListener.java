/*
 * On a player error, sets the view's status to -1 and offers the error to the view's user error
 * listener. It passes the view's own player rather than the one given to the callback.
 */
package unnamed;

import android.media.MediaPlayer;

import com.renvozo.zhi.beauty.widget.MediaTextureView;

public class FallbackErrorListener implements MediaPlayer.OnErrorListener {
    final MediaTextureView textureView;

    public FallbackErrorListener(MediaTextureView textureview) {
        textureView = textureview;
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
        MediaTextureView.setStatus(textureView,-1);
        // Both outcomes report the error as handled, so MediaPlayer does not go on to call the
        // OnCompletionListener.
        if (MediaTextureView.getUserErrorListener(textureView) != null && MediaTextureView.getUserErrorListener(textureView).onError(MediaTextureView.getMediaPlayer(textureView), what, extra)) {
            return true;
        } else {
            return true;
        }
    }
}
