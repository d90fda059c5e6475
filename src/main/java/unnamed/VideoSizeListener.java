/*
 * Receives video size changes from the view's player; the callback body is empty, so a width or
 * height change causes no action.
 */
package unnamed;

import android.media.MediaPlayer;

import com.renvozo.zhi.beauty.widget.MediaTextureView;

public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final MediaTextureView textureView;

    public VideoSizeListener(MediaTextureView textureview) {
        textureView = textureview;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
    }
}
