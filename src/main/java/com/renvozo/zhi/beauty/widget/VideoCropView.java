/*
 * Hosts a video preview for cropping. init inflates a layout holding a MediaTextureView inside an
 * HVScrollView, a black square backdrop, a cover image and a play icon, and sizes the texture from
 * the video's dimensions. Player events arrive through PlayerCallback, and playState (PLAYING,
 * IDEL or LOOP) decides whether completion pauses, whether onStart resumes progress, and what
 * isPaused and isIdle report. When a ChooseVideoSectionBar is attached, its crop end goes to the
 * texture with the path, playback seeks back to its crop start, and its progress starts, pauses
 * and stops alongside the player. Call init before startPlayback, updatePlayIcon, onPrepared or
 * onError, because they use the child views without null checks.
 */
package com.renvozo.zhi.beauty.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.widget.video.crop.ChooseVideoSectionBar;

import unnamed.ContentClickListener;
import unnamed.HandlerCallback;
import unnamed.OnReadyCallback;
import unnamed.PlayerCallback;
import unnamed.ReleaseCallback;
import unnamed.ScreenUtils;

public class VideoCropView extends RelativeLayout implements PlayerCallback {
    /**
     * TextureView
     */
    private MediaTextureView textureView;
    /**
     * 封面
     */
    private ImageView coverView;
    /**
     * 播放
     */
    private ImageView playIcon;
    /**
     * 视频路径
     */
    private String videoPath;
    /**
     * 背景色
     */
    private View backgroundView;
    /**
     * 播放状态
     */
    private int playState = PLAY_STATE_IDEL;

    /**
     * PLAYING is set only by startPlayback. LOOP is set by playVideo, pauseIfPlaying and a looping
     * onPrepared. IDEL is the initial state and is restored by reset.
     */
    private static final int PLAY_STATE_PLAYING = 1;
    private static final int PLAY_STATE_IDEL = 2;
    private static final int PLAY_STATE_LOOP = 3;
    private ChooseVideoSectionBar sectionBar;

    /**
     * 滚动容器
     */
    private HVScrollView scrollView;
    private final int mode = 1;
    /**
     * 是否自动循环播放
     */
    private boolean looperPlay = true;
    private float[] videoPosition = new float[2];
    /**
     * Fully transparent; onPause and onStop apply it to this layout.
     */
    private int backgroundColor = Color.parseColor("#00000000");
    View.OnClickListener onPlayClickListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private boolean initialized = false;
    private OnReadyCallback surfaceListener;
    private View contentView;
    private boolean keepScreenOn = false;

    /**
     * onStart posts what=1 here 100 ms after resuming playback; HandlerCallback handles the
     * message.
     */
    Handler handler = new HandlerCallback(this);
    private Context context;

    /**
     * Stores only the context; no child views exist until init runs.
     */
    public VideoCropView(Context context, int width, int height) {
        super(context);
        this.context = context;
    }

    public VideoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Inflates the content, wires the texture's player, release and click callbacks, and sizes the
     * texture. The content is laid out at display width by width×4/3, centred over a black square
     * of display width.
     */
    public void init(int width, int height, float rate) {
        initialized = true;
        contentView = LayoutInflater.from(context).inflate(R.layout.zz_video_crop_player, null);
        scrollView = (HVScrollView) contentView.findViewById(R.id.gjr);
        textureView = (MediaTextureView) contentView.findViewById(R.id.gjs);
        textureView.setListener(this);
        textureView.setOnReleaseListener(new ReleaseCallback(this));
        textureView.setOnClickListener(new ContentClickListener(this));
        // Runs after scrollView and textureView are found, since adjustVideoSize does nothing
        // while either is null.
        adjustVideoSize(width, height, rate);
        int width1 = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        backgroundView = contentView.findViewById(R.id.gjq);
        backgroundView.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(width1, width1);
        params.addRule(CENTER_IN_PARENT);
        backgroundView.setLayoutParams(params);
        coverView = (ImageView) contentView.findViewById(R.id.gjt);
        playIcon = (ImageView) contentView.findViewById(R.id.gju);
        // For a 1080 px wide display this gives 1080×1440; the cast truncates any fraction.
        params = new LayoutParams(width1, (int) (width1 / 3f * 4));
        params.addRule(CENTER_IN_PARENT);
        addView(contentView, params);
    }

    /**
     * Returns the inner scroll container's offsets instead of this layout's own, so callers read
     * how far the video is panned inside the frame.
     */
    @Override
    public int computeHorizontalScrollOffset() {
        return scrollView.computeHorizontalScrollOffset();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return scrollView.computeVerticalScrollOffset();
    }

    public int getHVWidth() {
        return textureView.getWidth();
    }

    public int getHVHeight() {
        return textureView.getHeight();
    }

    public void setChooseVideoSectionBar(ChooseVideoSectionBar sectionBar) {
        this.sectionBar = sectionBar;
    }

    /**
     * rate 1 scales the shorter side to the screen width so the video covers a square; any other
     * rate fits the longer side to the screen width. Equal sides with rate 1 keep the original
     * size.
     */
    public void adjustVideoSize(int mVideoOriginWidth, int mVideoOriginHeight, float rate) {
        if (scrollView != null && textureView != null) {
            int trueWidth = mVideoOriginWidth;
            int trueHeight = mVideoOriginHeight;
            if (1 == rate) {
                if (mVideoOriginWidth > mVideoOriginHeight) {
                    // With screenWidth 1080, 1920×1080 becomes 1920×1080 and 720×1280 becomes
                    // 1080×1920.
                    trueWidth = ScreenUtils.screenWidth * mVideoOriginWidth / mVideoOriginHeight;
                    trueHeight = ScreenUtils.screenWidth;
                } else if (mVideoOriginWidth < mVideoOriginHeight) {
                    trueHeight = ScreenUtils.screenWidth * mVideoOriginHeight / mVideoOriginWidth;
                    trueWidth = ScreenUtils.screenWidth;
                }
            } else {
                if (mVideoOriginWidth > mVideoOriginHeight) {
                    // The divisor uses integer division and is at least 1. With screenWidth 1080,
                    // 3840×2160 gives 3840/1080 = 3, so the height is 720. 1920×1080 gives a
                    // divisor of 1, so the height stays 1080. 640×360 gives 0, raised to 1, so the
                    // height stays 360. The width is 1080 in each case.
                    trueHeight = mVideoOriginHeight / Math.max(1, (mVideoOriginWidth) / ScreenUtils.screenWidth);
                    trueWidth = ScreenUtils.screenWidth;
                } else {
                    trueWidth = mVideoOriginWidth / Math.max(1, (mVideoOriginHeight) / ScreenUtils.screenWidth);
                    trueHeight = ScreenUtils.screenWidth;
                }
            }
            scrollView.setContentSize(trueWidth, trueHeight);
            scrollView.resetScroll();
            textureView.setLayoutParams(new LayoutParams(trueWidth, trueHeight));
        }
    }

    /**
     * Static entry point for the ContentClickListener installed on the texture in init.
     */
    public static void onContentClick(VideoCropView cropView, View view) { cropView.onContentClick(view); }

    /**
     * A tap pauses if the video is playing. Otherwise it notifies onPlayClickListener and starts
     * playback, which moves the state from LOOP (set by pauseIfPlaying) to PLAYING.
     */
    private void onContentClick(View view) {
        if (!pauseIfPlaying()) {
            if (onPlayClickListener != null) {
                onPlayClickListener.onClick(view);
            }
            startPlayback();
        }
    }

    public void setLooperPlay(boolean looperPlay) {
        this.looperPlay = looperPlay;
    }

    /**
     * Before init, the null guard makes this do nothing.
     */
    public void showCover() {
        if (textureView != null && coverView != null && playIcon != null) {
            textureView.stopPlayback();
            coverView.setVisibility(VISIBLE);
            playIcon.setVisibility(VISIBLE);
        }
    }

    public void reset() {
        playState = PLAY_STATE_IDEL;
        showCover();
        if (sectionBar != null) {
            sectionBar.stopProgress();
        }
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }


    /**
     * Clears the section bar's cached images before anything else, then marks the state PLAYING,
     * hides the icon, resumes the texture and starts progress. The texture is made visible last if
     * it was hidden.
     */
    public void startPlayback() {
        if (sectionBar != null) {
            sectionBar.clearCachedImages();
        }
        playState = PLAY_STATE_PLAYING;
        playIcon.setVisibility(GONE);
        textureView.resume();
        if (sectionBar != null) {
            sectionBar.startProgress();
        }
        if (textureView.getVisibility() != VISIBLE) {
            textureView.setVisibility(VISIBLE);
        }
    }

    public void setPlayIconVisible(boolean visible) {
        if (playIcon != null) {
            playIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Loads the path and resumes the texture in LOOP state. It leaves the icon and section-bar
     * progress alone, unlike startPlayback.
     */
    public void playVideo() {
        if (textureView != null && playIcon != null) {
            playState = PLAY_STATE_LOOP;
            if (sectionBar != null) {
                textureView.setVideoPath2(videoPath, sectionBar.getVideoCropEnd());
            } else {
                textureView.setVideoPath(videoPath);
            }
            textureView.resume();
        }
    }

    /**
     * Both branches seek back to the crop start when a section bar is set, so a resume or a stop
     * always lands on the start of the selected range.
     */
    public void updatePlayIcon(boolean isPlaying) {
        if (isPlaying) {
            playIcon.setVisibility(GONE);
            if (sectionBar != null) {
                sectionBar.startProgress();
            }
        } else {
            playIcon.setVisibility(VISIBLE);
        }
        if (sectionBar != null) {
            seekTo(sectionBar.getVideoCropStart());
        }
    }


    /**
     * Resumes the icon and progress only when the state is PLAYING and the screen is on or
     * keepScreenOn is set. After playVideo the state is LOOP, so this path shows the icon and
     * seeks to the crop start.
     */
    @Override
    public void onStart() {
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if ((isScreenOn || keepScreenOn) && playState == PLAY_STATE_PLAYING) {
            updatePlayIcon(true);
            handler.sendEmptyMessageDelayed(1, 100);
        } else {
            updatePlayIcon(false);
        }
    }

    /**
     * Only LOOP pauses at completion; in PLAYING or IDEL the player is left as it is.
     */
    @Override
    public void onComplete() {
        if (playState == PLAY_STATE_LOOP) {
            if (textureView != null) {
                textureView.pause2();
            }
        }
    }

    /**
     * Invokes the completion listener with the prepared player, then stops progress. With
     * looperPlay it reloads the path in LOOP state; otherwise it shows the cover and the icon.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        if (completionListener != null) {
            completionListener.onCompletion(player);
        }
        if (sectionBar != null) {
            sectionBar.stopProgress();
        }
        if (looperPlay) {
            playState = PLAY_STATE_LOOP;
            if (sectionBar != null) {
                textureView.setVideoPath2(videoPath, sectionBar.getVideoCropEnd());
            } else {
                textureView.setVideoPath(videoPath);
            }
        } else {
            coverView.setVisibility(VISIBLE);
            playIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Notifies the surface listener before resetting the background colour.
     */
    @Override
    public void onPause() {
        if (surfaceListener != null) {
            surfaceListener.onReady();
        }
        setBackgroundColor(backgroundColor);
    }

    @Override
    public void onStop() {
        setBackgroundColor(backgroundColor);
    }

    public void setOnSurfaceListener(OnReadyCallback surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    /**
     * Shows the cover and icon so the user can retry, and returns false.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        coverView.setVisibility(VISIBLE);
        playIcon.setVisibility(VISIBLE);
        return false;
    }

    public ImageView getCoverView() {
        return coverView;
    }

    /**
     * Sets LOOP even when nothing is playing. Returns true when it paused, and also before init,
     * when the guard skips everything; so a tap on an uninitialised view neither notifies nor
     * starts playback.
     */
    public boolean pauseIfPlaying() {
        playState = PLAY_STATE_LOOP;
        boolean pause = true;
        if (textureView != null && playIcon != null) {
            if (isPlaying()) {
                textureView.pause2();
                playIcon.setVisibility(VISIBLE);
                if (sectionBar != null) {
                    sectionBar.pauseProgress();
                }
            } else {
                pause = false;
            }
        }
        return pause;
    }

    public void resume() {
        if (textureView != null) {
            textureView.resume();
        }
    }

    /**
     * True after pauseIfPlaying has paused, because that leaves LOOP set and the player stopped.
     */
    public boolean isPaused() {
        return textureView != null && playState == PLAY_STATE_LOOP && !isPlaying();
    }

    /**
     * A disabled texture ignores the taps that pause and play.
     */
    public void setTouchEnabled(boolean enabled) {
        if (textureView != null) {
            textureView.setEnabled(enabled);
        }
    }

    /**
     * False before init.
     */
    public boolean isPlaying() {
        return textureView == null ? false : textureView.isPlaying();
    }

    /**
     * True only while the state is PLAYING and a texture exists.
     */
    public boolean isIdle() {
        return textureView != null && playState == PLAY_STATE_PLAYING;
    }

    public void setOnPlayListener(View.OnClickListener onClickListener) {
        this.onPlayClickListener = onClickListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    /**
     * Before init this does nothing.
     */
    public void seekTo(int msec) {
        if (textureView != null) {
            textureView.seekTo(msec);
        }
    }

    /**
     * Returns the field itself, so callers share the same array.
     */
    public float[] getVideoPosition() {
        return videoPosition;
    }
}
