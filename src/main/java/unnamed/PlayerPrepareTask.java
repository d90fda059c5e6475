package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

/**
 * Prepares the shared player for a path or a context plus uri.
 */
class PlayerPrepareTask implements Runnable {
    final VideoPlayerView videoView;
    String path;

    private VideoPlayerView player;
    Uri uri;
    Context context;

    PlayerPrepareTask(VideoPlayerView videoView) {
        this.videoView = videoView;
    }

    public void setPath(String path, VideoPlayerView player) {
        this.path = path;
        this.player = player;
    }

    public void setUri(Context context, Uri uri, VideoPlayerView player) {
        this.context = context;
        this.uri = uri;
        this.player = player;
    }

    @Override
    public void run() {
        // Held so two prepares on the same task cannot interleave their setup of the shared
        // player.
        synchronized (this) {
            try {
                VideoPlayerView.player.reset();
                VideoPlayerView.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                VideoPlayerView.setPlayerListeners(this.player);
                VideoPlayerView.player.setSurface(videoView.surface);
                // A set context selects the uri source; otherwise the path is used.
                if (context != null) {
                    VideoPlayerView.player.setDataSource(context, uri);
                } else {
                    VideoPlayerView.player.setDataSource(path);
                }
                VideoPlayerView.player.setOption(4, "framedrop", 1L);
                VideoPlayerView.player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
