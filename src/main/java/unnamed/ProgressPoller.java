/*
 * Polls the view's player position every 10 ms while the player exists and is playing. Once the
 * position is above zero and has reached the view's target duration, it calls the playback
 * listener's onComplete.
 */
package unnamed;

import com.renvozo.zhi.beauty.widget.MediaTextureView;

public class ProgressPoller implements Runnable {
    final MediaTextureView textureView;

    private ProgressPoller(MediaTextureView textureview) {
        textureView = textureview;
    }

    public ProgressPoller(MediaTextureView textureview, VideoSizeListener videoSizeListener) {
        this(textureview);
    }

    @Override
    public void run() {
        MediaTextureView.log("开启了一个线程来获取进度" + toString());
        while (MediaTextureView.getMediaPlayer(textureView) != null && textureView.isPlaying()) {
            // Completion needs a listener, a position above zero and a position at or past the
            // target. Example: with a target of 15000 and a position of 15010, onComplete runs and
            // the loop ends; at 14990 it sleeps and polls again.
            if (MediaTextureView.getMediaPlayer(textureView).getCurrentPosition() <= 0 || MediaTextureView.getPlaybackListener(textureView) == null || MediaTextureView.getMediaPlayer(textureView).getCurrentPosition() < MediaTextureView.getTargetDuration(textureView)) {
                // This holds only when the position is at most zero and the target is no larger,
                // for example both 0; onPrepared is then called on every pass.
                if (MediaTextureView.getPlaybackListener(textureView) != null && MediaTextureView.getMediaPlayer(textureView).getCurrentPosition() >= MediaTextureView.getTargetDuration(textureView)) {
                    MediaTextureView.getPlaybackListener(textureView).onPrepared(MediaTextureView.getMediaPlayer(textureView));
                }
                try {
                    Thread.sleep(10L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                MediaTextureView.getPlaybackListener(textureView).onComplete();
                break;
            }
        }
        MediaTextureView.log("结束一个线程来获取进度" + toString());
    }
}
