// Stand-in for ijkplayer's IjkMediaPlayer (ijkplayer-java is not served by any registry): a plain player that renders nothing.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

/**
 * Keeps the player state and reports its events on the main thread: prepared after prepareAsync,
 * after which it starts on its own as ijkplayer does by default (unless paused meanwhile),
 * rendering start on the first start, seek complete after seekTo, and completion once the
 * position reaches {@link #PLAY_LENGTH_MS}, the length every source is given here. The position is
 * the time spent playing.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    static final long PLAY_LENGTH_MS = 15000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean renderingStarted;
    private boolean pausedSincePrepare;
    /** Position at the last start, pause or seek; while playing, time runs on from startedAt. */
    private long positionMs;
    private long startedAt;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            synchronized (IjkMediaPlayer.this) {
                positionMs = PLAY_LENGTH_MS;
                playing = false;
            }
            OnCompletionListener listener = onCompletionListener;
            if (listener != null) listener.onCompletion(IjkMediaPlayer.this);
        }
    };

    public IjkMediaPlayer() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** No errors are reported here. */
    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void resetListeners() {
        onPreparedListener = null;
        onCompletionListener = null;
        onInfoListener = null;
        onSeekCompleteListener = null;
    }

    /** Nothing to keep on: no video is drawn. */
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    /** Nothing is drawn on the surface. */
    public void setSurface(Surface surface) {
    }

    /** No sound is played. */
    public void setAudioStreamType(int streamType) {
    }

    /** No sound is played. */
    public void setVolume(float leftVolume, float rightVolume) {
    }

    /** Decoder options have no effect here. */
    public void setOption(int category, String name, long value) {
    }

    public synchronized void setDataSource(Context context, Uri uri) {
        dataSource = uri.toString();
    }

    public synchronized void setDataSource(String path) {
        dataSource = path;
    }

    public synchronized String getDataSource() {
        return dataSource;
    }

    public synchronized void prepareAsync() {
        if (dataSource == null) throw new IllegalStateException("no data source");
        pausedSincePrepare = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (IjkMediaPlayer.this) {
                    if (dataSource == null) return;
                    prepared = true;
                }
                OnPreparedListener listener = onPreparedListener;
                if (listener != null) listener.onPrepared(IjkMediaPlayer.this);
                synchronized (IjkMediaPlayer.this) {
                    if (!pausedSincePrepare) start();
                }
            }
        });
    }

    public synchronized void start() {
        if (!prepared || playing) return;
        if (positionMs >= PLAY_LENGTH_MS) positionMs = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, PLAY_LENGTH_MS - positionMs);
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OnInfoListener listener = onInfoListener;
                    if (listener != null) listener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public synchronized void pause() {
        pausedSincePrepare = true;
        positionMs = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public synchronized void stop() {
        pause();
        prepared = false;
    }

    public synchronized void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        renderingStarted = false;
        positionMs = 0;
    }

    public synchronized void seekTo(long msec) {
        positionMs = Math.max(0, Math.min(msec, PLAY_LENGTH_MS));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, PLAY_LENGTH_MS - positionMs);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnSeekCompleteListener listener = onSeekCompleteListener;
                if (listener != null) listener.onSeekComplete(IjkMediaPlayer.this);
            }
        });
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized long getCurrentPosition() {
        if (!playing) return positionMs;
        return Math.min(PLAY_LENGTH_MS, positionMs + SystemClock.uptimeMillis() - startedAt);
    }
}
