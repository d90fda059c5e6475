/*
 * A TextureView that plays one video through a MediaPlayer it owns and reuses. Three conditions
 * arrive in any order: a data source, asynchronous preparation and an available surface.
 * setVideoPath stores a path and opens it only once the surface exists; opening resets the player,
 * sets the source and starts prepareAsync. play2 records the request and starts only when all
 * three hold, and onSurfaceTextureAvailable replays a pending request. Playback state lives in
 * playState and boolean flags, which static accessors expose to code holding a view reference.
 */
package com.renvozo.zhi.beauty.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FallbackErrorListener;
import unnamed.CompletionListener;
import unnamed.PreparedListener;
import unnamed.ErrorListener2;
import unnamed.PlayerCallback;
import unnamed.TimeoutCallback;
import unnamed.ProgressPoller;
import unnamed.PlayState;
import unnamed.VideoSizeListener;

public class MediaTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = MediaTextureView.class.getSimpleName();

    /**
     * Kept for sending the pause broadcast in openVideo.
     */
    private Context context;
    /**
     * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     */
    private boolean surfaceAvailable;
    private MediaPlayer mediaPlayer;
    /**
     * Set only when the player accepted the source; resetPlayer leaves it alone, so its callers
     * set or clear it themselves.
     */
    private boolean dataSourceSet;
    /**
     * Cleared by resetPlayer; in this class only setPrepared can set it true.
     */
    private boolean prepared;
    /**
     * Set by play2 once a source exists, so a play call made before preparation or before the
     * surface exists is remembered.
     */
    private boolean playRequested;
    private PlayState playState;

    private MediaPlayer.OnErrorListener userErrorListener;
    /**
     * When false, play2 starts no ProgressPoller tasks.
     */
    private boolean progressThreadEnabled = true;

    /**
     * One static thread shared by every instance, so ProgressPoller tasks from all views run one
     * after another, never in parallel.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * 0 until openVideo runs, then 1 after a successful open or -1 after a failed one; setStatus
     * also writes it.
     */
    private int status = 0;

    private String videoPath;

    private PlayerCallback playbackListener;
    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);
    private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);
    private MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
    private MediaPlayer.OnErrorListener errorListener = new ErrorListener2(this);
    private TimeoutCallback releaseListener;
    /**
     * Returned by getTargetDuration; stays 1000 * 1000 until setVideoPath2 supplies another value.
     */
    private long duration = 1000 * 1000;

    /**
     * Invoked directly by openVideo with what 1 and extra 0 when opening fails, unlike
     * errorListener, which is registered on the player.
     */
    private MediaPlayer.OnErrorListener fallbackErrorListener = new FallbackErrorListener(this);


    /**
     * These static accessors take the view as a parameter and expose private state to code that
     * holds a view reference; each setter returns the value it stores.
     */
    public static int setStatus(MediaTextureView o, int value) {
        o.status = value;
        return value;
    }

    public static PlayerCallback getPlaybackListener(MediaTextureView o) {
        return o.playbackListener;
    }

    public static PlayState setPlayState(MediaTextureView o, PlayState value) {
        o.playState = value;
        return value;
    }

    public static boolean setPrepared(MediaTextureView o, boolean value) {
        o.prepared = value;
        return value;
    }

    public static boolean isPlayRequested(MediaTextureView o) {
        return o.playRequested;
    }

    public static boolean isSurfaceAvailable(MediaTextureView o) {
        return o.surfaceAvailable;
    }

    public static MediaPlayer getMediaPlayer(MediaTextureView o) {
        return o.mediaPlayer;
    }

    public static long getTargetDuration(MediaTextureView o) {
        return o.duration;
    }

    public static MediaPlayer.OnErrorListener getUserErrorListener(MediaTextureView o) {
        return o.userErrorListener;
    }

    public MediaTextureView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MediaTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MediaTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        resetPlayer();
        setSurfaceTextureListener(this);
    }

    private void resetPlayer() {
        // The single player is created once and afterwards only reset to the idle state, which
        // drops its source and preparation.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        playRequested = false;
        playState = PlayState.UNINITIALIZED;
    }

    /**
     * On IOException the failure is logged and dataSourceSet is cleared.
     */
    public void setDataSource(String path) {
        // Resetting first is needed because MediaPlayer accepts setDataSource only in the idle
        // state.
        resetPlayer();
        try {
            mediaPlayer.setDataSource(path);
            dataSourceSet = true;
            // Preparation starts as soon as the source is set; playback waits for it through the
            // prepared flag.
            prepareMedia();
        } catch (IOException e) {
            dataSourceSet = false;
            log(e.getMessage());
        }
    }

    public void setDataSource(AssetFileDescriptor afd) {
        resetPlayer();
        try {
            // Offset and length select the asset's slice inside the shared file descriptor.
            long startOffset = afd.getStartOffset();
            long length = afd.getLength();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), startOffset, length);
            dataSourceSet = true;
            prepareMedia();
        } catch (IOException e) {
            dataSourceSet = false;
            log(e.getMessage());
        }
    }

    private void prepareMedia() {
        try {
            // Listeners are attached before prepareAsync so that no callback from this preparation
            // is missed.
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnErrorListener(errorListener);
            // Returns at once; the prepared listener is called later, and preparation errors go to
            // errorListener.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            log(e.getMessage());
        } catch (SecurityException e) {
            log(e.getMessage());
        } catch (IllegalStateException e) {
            log(e.toString());
        }
    }

    public void play2() {

        if (!dataSourceSet) {
            log("play() was called but data source was not set.");
            return;
        }
        // Recorded before the readiness checks, so each early return below leaves a pending
        // request for onSurfaceTextureAvailable to replay.
        playRequested = true;
        if (!prepared) {
            log("play() was called but video is not prepared yet, waiting.");
            return;
        }
        if (!surfaceAvailable) {
            log("play() was called but view is not available yet, waiting.");
            return;
        }
        if (playState == PlayState.PLAY) {
            log("play() was called but video is already playing.");
            return;
        }
        // A paused player resumes from its current position without seeking.
        if (playState == PlayState.PAUSE) {
            log("play() was called but video is paused, resuming. getWidth()=" + getWidth() + " getHeight()=" + getHeight());
            playState = PlayState.PLAY;
            mediaPlayer.start();
            if (progressThreadEnabled)
                executor.execute(new ProgressPoller(this, null));
            return;
        }
        // Ended or stopped playback rewinds to 0 first, so play restarts from the beginning.
        if (playState == PlayState.END || playState == PlayState.STOP) {
            log("play() was called but video already ended, starting over. getWidth()=" + getWidth() + " getHeight()=" + getHeight());
            playState = PlayState.PLAY;
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            if (progressThreadEnabled)
                executor.execute(new ProgressPoller(this, null));

            return;
        }

        // Remaining states, such as UNINITIALIZED on the first play, start the player without
        // seeking.
        log("play() was called but video already ended, starting over. getWidth()=" + getWidth() + " getHeight()=" + getHeight());
        playState = PlayState.PLAY;
        if (progressThreadEnabled)
            executor.execute(new ProgressPoller(this, null));
        mediaPlayer.start();
        return;
    }

    public void pause2() {
        if (playState == PlayState.PAUSE) {
            log("pause() was called but video already paused.");
            return;
        }
        if (playState == PlayState.STOP) {
            log("pause() was called but video already stopped.");
            return;
        }
        if (playState == PlayState.END) {
            log("pause() was called but video already ended.");
            return;
        }
        // The state becomes PAUSE even when the player is not actually playing, e.g. before the
        // first start; play2 then takes its PAUSE branch.
        playState = PlayState.PAUSE;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop2() {
        if (playState == PlayState.STOP) {
            log("stop() was called but video already stopped.");
            return;
        }
        if (playState == PlayState.END) {
            log("stop() was called but video already ended.");
            return;
        }
        playState = PlayState.STOP;
        // Only a playing player is paused and rewound; otherwise just the state changes.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            notifyRelease(false);
        }
    }

    public void stopPlayback() {
        stop2();
    }

    public void setLooping(boolean value) {
        mediaPlayer.setLooping(value);
    }

    public void seekTo(int ms) {
        mediaPlayer.seekTo(ms);
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public static void log(String value) {
        Log.d(TAG, value);
    }

    public void setListener(PlayerCallback playbackListener) {
        this.playbackListener = playbackListener;
    }


    /**
     * Wraps the new texture in a Surface for the player, then opens a stored path if no source is
     * set and replays a pending play request.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Surface s = new Surface(surface);
        mediaPlayer.setSurface(s);
        surfaceAvailable = true;
        if (!dataSourceSet) {
            openVideo();
        }
        // A pending play request starts here.
        if (dataSourceSet && playRequested && prepared) {
            log("View is available and play() was called.");
            play2();
        }
        if (playbackListener != null) {
            playbackListener.onPause();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Reset clears the data source on the player, so the matching flags are cleared too.
        resetPlayer();
        dataSourceSet = false;
        surfaceAvailable = false;
        // Forced, so the release listener is told every time the surface goes away.
        notifyRelease(true);
        if (playbackListener != null) {
            playbackListener.onStop();
        }
        // The reset player draws no more into the SurfaceTexture, so the view may release it. The
        // player itself is kept: a view attached again renders through it into a new one.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        userErrorListener = onErrorListener;
    }

    /**
     * Only a forced call reaches the release listener, so stop2's unforced call does nothing here.
     */
    private void notifyRelease(boolean force) {
        if (force && releaseListener != null)
            releaseListener.onTimeout();
    }

    public void setOnReleaseListener(TimeoutCallback onReleaseListener) {
        this.releaseListener = onReleaseListener;
    }

    /**
     * Same as play2, so it follows the same waiting rules.
     */
    public void resume() {
        play2();
    }

    /**
     * Besides the path, stores the duration that getTargetDuration later returns.
     */
    public void setVideoPath2(String path, long duration) {
        videoPath = path;
        this.duration = duration;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setVideoPath(String path) {
        videoPath = path;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Answers from playState, not from the player, so a play request still waiting for preparation
     * or the surface reads false.
     */
    public boolean isPlaying() {
        return playState == PlayState.PLAY;
    }

    private void openVideo() {

        // Does nothing until the surface exists; onSurfaceTextureAvailable opens a path set
        // earlier.
        if (videoPath == null || !surfaceAvailable) return;
        // ask the system music player to pause before our playback starts
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        context.sendBroadcast(i);
        try {
            mediaPlayer.setScreenOnWhilePlaying(true);
            // An empty path skips the source and still ends with status 1, with nothing prepared.
            if (!TextUtils.isEmpty(videoPath)) {
                setDataSource(videoPath);
                // setDataSource catches its own IOException and reports it only through
                // dataSourceSet, so the flag is checked here.
                if (!dataSourceSet) {
                    status = -1;
                    fallbackErrorListener.onError(mediaPlayer, 1, 0);
                    return;
                }
            }
            status = 1;
        } catch (Exception e) {
            new File(videoPath).delete();
            status = -1;
            fallbackErrorListener.onError(mediaPlayer, 1, 0);
            status = -1;
        }
    }

    public void setNeedProgressThread(boolean needProgressThread) {
        progressThreadEnabled = needProgressThread;
    }
}
