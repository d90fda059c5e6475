/*
 * Reacts to the end of playback on a MediaTextureView's player. It marks the view's play state as
 * END, then passes the finished player to the view's playback listener through that listener's
 * onPrepared method, if a listener is set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.renvozo.zhi.beauty.widget.MediaTextureView;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaTextureView textureView;

    public CompletionListener(MediaTextureView textureview) {
        textureView = textureview;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        MediaTextureView.setPlayState(textureView,PlayState.END);
        if (MediaTextureView.getPlaybackListener(textureView) != null) {
            MediaTextureView.getPlaybackListener(textureView).onPrepared(mediaplayer);
        }
    }
}
