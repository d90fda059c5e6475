package com.renvozo.videoplay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvozo.videoplay.view.SwitchTouchSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.FileUtils3;
import unnamed.FirstPlayListener;
import unnamed.LayoutIds2;
import unnamed.NetworkUtil;
import unnamed.PlaybackListener;
import unnamed.ProxyCallback;
import unnamed.ProxyServer;
import unnamed.StateChecker;
import unnamed.StoragePaths3;
import unnamed.StringIds3;
import unnamed.ViewIds;
import unnamed.ViewStyleables;
import unnamed.WeakHandler;

/**
 * A video view that shares one static IjkMediaPlayer among all its instances. Each callback first
 * checks isCurrentSource(), so a view that no longer owns the player ignores its events.
 */
public class IJKPlayViewPlayEnd extends FrameLayout implements TextureView.SurfaceTextureListener, View.OnClickListener,
		View.OnTouchListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, IMediaPlayer.OnCompletionListener,
		IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener {
	public static String TAG = IJKPlayViewPlayEnd.class.getSimpleName();
	/**
	 * This is static and created by the first view that is built. Every view then drives this one
	 * player, so whichever view called setPlayerListeners last receives its callbacks.
	 */
	static IjkMediaPlayer                        player;
	protected CheckBox  operationCheckBox;
	protected CheckBox  smallOperationCheckBox;
	TextureView         textureView;
	SwitchTouchSeekBar  seekBar;
	TextView            durationLabel;
	TextView            currentTimeLabel;
	LinearLayout        bottomLayout;
	View                fullCoverView;
	private ImageView       loadingView;
	private ImageView       coverImage;
    /**
     * This is a single-thread executor shared by all views. Prepare, stop and reset tasks
     * therefore run one after another, in the order they were submitted.
     */
    private static Executor            executor;
	private static MediaMetadataRetriever metadataRetriever;
	Surface                 surface;
	private       CheckBox                fullScreenCheckBox;
	private StateChecker clickInterceptor;

	RelativeLayout  topLayout;
	Handler         handler = new WeakHandler<>(this, new PlayerMessageHandler());
	String          dataSource;
	private String  localPath;
	private boolean suppressCheckChange;
	private boolean readyToPlay         = true;
	private boolean hasReportedProgress = false;

	boolean                   isSeeking                = false;
	private boolean           needsDownload;
	Timer                     timer;
	HideControlsTask          hideControlsTask;
	ProgressTimerTask         loadTimeoutTask;
	private PlaybackListener  playCallback;
	private FirstPlayListener firstPlayListener;
	long                      seekPosition;
	private boolean           fullScreen       = false;
	/**
	 * Starts at 1 and not 0, so the seek-bar math never runs on a zero duration before metadata
	 * has loaded.
	 */
	long                    duration         = 1;
	private PlayerPrepareTask localPlaybackTask;
	private PlayerPrepareTask networkPlaybackTask;
	private int              savedWidth;
	private int              savedHeight;
	private ViewGroup contentFrame;
	private ViewGroup parentView;
	private ViewGroup contentView;
	/**
	 * videoWidth and videoHeight start at 1 so the aspect-ratio division in adjustVideoLayout
	 * never divides by zero before the real size is known.
	 */
	private int videoWidth       = 1;
	private int videoHeight      = 1;
	List<View>      savedViews;
	private Uri                dataUri;
	private PlayerStopTask     stopTask;
	private ProxyServer        proxyServer;
	private ProxyCallback      downloadListener = new DownloadEventListener(this);

	public IJKPlayViewPlayEnd(Context context) {
		super(context);
		initView(null);
	}

	public IJKPlayViewPlayEnd(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public IJKPlayViewPlayEnd(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	/**
	 * Attaches this view as the shared player's listener for prepare, error, completion, seek and
	 * info events. The condition reduces to player == null, and in that case there is nothing to
	 * attach.
	 */
	public static void setPlayerListeners(IJKPlayViewPlayEnd list) {
		if (player == null || player != null && player == null) {
			if (player != null) {
				player.resetListeners();
			}

			return;
		} else {
			player.setOnPreparedListener(list);
			player.setOnErrorListener(list);
			player.setOnCompletionListener(list);
			player.setOnSeekCompleteListener(list);
			player.setOnInfoListener(list);
			return;
		}
	}

	private void initView(AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(LayoutIds2.ijk_play_view, this, true);
		loadingView = findViewById(ViewIds.ijk_loading_video_view);
		currentTimeLabel = findViewById(ViewIds.lable_current_time);
		durationLabel = findViewById(ViewIds.lable_duration);

		operationCheckBox = findViewById(ViewIds.check_box_operation);
		smallOperationCheckBox = findViewById(ViewIds.ijk_check_box_small_operation);
		bottomLayout = findViewById(ViewIds.linear_bottom);
		fullScreenCheckBox = findViewById(ViewIds.check_box_screen);
		textureView = findViewById(ViewIds.surface_video_view);
		seekBar = (SwitchTouchSeekBar) findViewById(ViewIds.sk_bar_video_view);
		coverImage = findViewById(ViewIds.img_view_cover);
		fullCoverView = findViewById(ViewIds.view_full_cover);
		textureView.setSurfaceTextureListener(this);
		// The texture view renders in a software layer instead of hardware.
		textureView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		operationCheckBox.setOnCheckedChangeListener(this);
		smallOperationCheckBox.setOnCheckedChangeListener(this);
		seekBar.setOnSeekBarChangeListener(this);
        findViewById(ViewIds.relative_layout_root).setOnTouchListener(this);
        findViewById(ViewIds.relative_layout_root).setOnClickListener(this);

		TypedArray attribute = getContext().obtainStyledAttributes(attrs, ViewStyleables.ijkPlayView);
		Drawable track = attribute.getDrawable(0);
		Drawable thumb = attribute.getDrawable(1);

		operationCheckBox.setOnClickListener(this);
		smallOperationCheckBox.setOnClickListener(this);

		if (track != null) {
			seekBar.setProgressDrawable(track);
		}

		if (thumb != null) {
			seekBar.setThumb(thumb);
		}
        if (player == null) {
            player = new IjkMediaPlayer();
            player.setScreenOnWhilePlaying(true);
        }

		// Because showLoading comes right before hideLoading, the loading view always ends up
		// hidden with its animation cleared.
		showLoading();
		hideLoading();
		resetPlayer();

		if (metadataRetriever == null) {
			metadataRetriever = new MediaMetadataRetriever();
		}
	}

	/**
	 * Returns the controls to the idle, ready-to-play state and cancels any pending hide or
	 * timeout tasks. It also stops the proxy and creates the shared executor and timer if they
	 * don't exist yet. The player itself is not stopped here.
	 */
	public void resetPlayer() {
		currentTimeLabel.setText(String.format(Locale.getDefault(), "%s:%s", "00", "00"));
		bottomLayout.setVisibility(INVISIBLE);
		operationCheckBox.setVisibility(VISIBLE);
		fullCoverView.setVisibility(INVISIBLE);
		coverImage.setVisibility(VISIBLE);
		smallOperationCheckBox.setChecked(false);
		seekBar.setProgress(0);

		readyToPlay = true;
		hasReportedProgress = false;
		needsDownload = false;
		seekPosition = 0;
		seekBar.setTouchEnable(false);

		if (topLayout != null) {
			topLayout.setVisibility(View.GONE);
		}

        if(loadingView.getVisibility() == VISIBLE){
            hideLoading();
        }

		if (hideControlsTask != null) {
			hideControlsTask.cancel();
			hideControlsTask = null;
		}

		if (loadTimeoutTask != null) {
			loadTimeoutTask.cancel();
			loadTimeoutTask = null;
		}

		if (proxyServer != null) {
			proxyServer.stop();
			proxyServer = null;
		}

		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}

		if (timer == null) {
			timer = new Timer();
		}

		if (networkPlaybackTask != null) {
			networkPlaybackTask = null;
		}

		if (localPlaybackTask != null) {
			localPlaybackTask = null;
		}
	}

	public void onVideoSizeChanged(int width, int height) {
	}

    public void setClickCallBack(StateChecker clickCallBack) {
        this.clickInterceptor = clickCallBack;
    }

    public void setPlayCallBack(PlaybackListener playCallBack) {
		this.playCallback = playCallBack;
	}

	public void setFirstPlay(FirstPlayListener listener) {
		this.firstPlayListener = listener;
	}

	public ImageView getCoverImageView() {
		return coverImage;
	}

	public void setVideoDuration(long duration) {
	}

	public void setDataSource(String dataSource) {
		// The local copy is named by the md5 of the source URL inside the download folder. A later
		// play of the same URL finds this file and skips the network.
		this.localPath = StoragePaths3.getDownloadDir(getContext()) + File.separator + ProxyServer.md5(dataSource);
		this.dataSource = dataSource;
	}

	public void setLocalDataSource(String localPath) {
		if (!TextUtils.isEmpty(localPath)) {
			this.localPath = localPath;
		}
	}

	public void setFullButtonVisible(int visibility){
		fullScreenCheckBox.setVisibility(visibility);
	}

	public void setTopViewVisible(int visibility) {
	}

	public void setLeftBtnVisible(int visibility) {
	}

    public static IjkMediaPlayer getPlayer() {
        return player;
    }

    public void pause() {
        if (player == null || !player.isPlaying()) {
            return;
        }
        operationCheckBox.setChecked(false);
        if (getCurrentPosition() == 0L) {
            coverImage.setVisibility(VISIBLE);
        }
        player.pause();
	}

	private void mute() {
        if (player != null) {
            player.setVolume(0.0F, 0.0F);
        }
	}

	final void unmute() {
        if (player != null) {
            // Restores the sound after the muted start in enter or exit full screen.
            player.setVolume(10.0F, 10.0F);
        }
	}

	@Override
	public void setVisibility(int visibility) {
        if (bottomLayout != null) {
			bottomLayout.setVisibility(visibility);
        }
	}

	public void releaseResources() {
		if (getContext() != null){
			((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// Resetting the player runs on the shared executor so it never blocks the UI thread.
		Runnable task = new PlayerResetTask(this,proxyServer);
		IJKPlayViewPlayEnd.executor.execute(task);
	}

	public boolean isReadyToPlay() {
		return this.readyToPlay;
	}

	public long getCurrentPosition() {
		return player != null ? player.getCurrentPosition() : 0;
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public boolean isLoading() {
		return loadingView.getVisibility() == VISIBLE;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void startPlay() {
		if (isPlaying()) {

		} else {
			// Message 4 is sent only when the player is not playing.
			handler.sendEmptyMessageDelayed(4, 0L);
		}
	}

	public void toggleFullScreen() {
		// This flips the flag first. If the view was not full screen before, the new value is true
		// and the hosting Activity is finished instead of the view being enlarged.
		fullScreen = !fullScreen;
		if (!fullScreen) {
			clearFullScreenUi();
			exitFullScreen();
			fullScreenCheckBox.setChecked(false);
			requestLayout();
		} else {
			((Activity) getContext()).finish();
		}
	}

	/**
	 * Restores the siblings and layout size saved by enterFullScreen and puts the original content
	 * view back. It expects enterFullScreen to have run first, because otherwise savedViews and
	 * contentFrame are null.
	 */
	private void exitFullScreen() {
		ViewGroup.LayoutParams lp;
		if (getContext() instanceof Activity) {
			if (videoWidth > videoHeight){
				((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
			contentFrame.removeView(this);
			int i = 0;
			while (i < savedViews.size()) {
				parentView.addView(savedViews.get(i));
				i++;
			}

			lp = getLayoutParams();
			lp.width = savedWidth;
			lp.height = savedHeight;
			savedViews.clear();
			contentFrame.addView(contentView);
		}
		if (!isPlaying()){
			// Briefly play muted so the surface shows a frame, then pause again
			mute();
			startPlayback();
			new Handler().postDelayed(new ExitFullScreenPauseTask(this), 150L);
		}
	}

	public void resetDurationLabel() {
        if (durationLabel != null) {
            durationLabel.setText(String.format(Locale.getDefault(), "%s:%s", "00", "00"));
        }
    }

	public void stopPlay() {
		if (stopTask == null) {
			stopTask = new PlayerStopTask(this);
		}
		executor.execute(stopTask);
		handler.removeMessages(4);
		resetPlayer();
	}

    /**
     * The player counts as ours if its data source matches our remote URL, our local path or our
     * proxy URI. Any one of the three matches.
     */
    final boolean isCurrentSource() {
        return player != null && player.getDataSource() != null && (player.getDataSource().equals(dataSource) || player.getDataSource().equals(localPath) || dataUri != null && player.getDataSource().equals(dataUri.toString()));
    }

    final void clearCallbacks() {
        clickInterceptor = null;
        if (player != null) {
            player.resetListeners();
        }
    }

    final void pauseIfPlaying() {
        if (player != null && player.isPlaying()){
            player.pause();
        }
    }

	private void startPlayback() {
		if (player != null){
			player.start();
        }
        if (isPlaying()) {
            if (hideControlsTask != null) {
                hideControlsTask.cancel();
                hideControlsTask = null;
            }
            hideControlsTask = new HideControlsTask(this);
            // The controls auto-hide 5 s after playback starts.
            timer.schedule(hideControlsTask, 5000L);
        }
	}

    final void onPlayButtonClick() {
        File localFile;
        // Ask other music players to pause
        Intent localIntent = new Intent("com.android.music.musicservicecommand");
        localIntent.putExtra("command", "pause");
        if (topLayout != null && topLayout.getVisibility() == View.VISIBLE
                && NetworkUtil.isNetworkAvailable(getContext())) {
            topLayout.setVisibility(View.GONE);
        }

        if (getContext() != null){
            getContext().sendBroadcast(localIntent);
        }
        if (readyToPlay && player != null) {
            localFile = null;
            if (!TextUtils.isEmpty(localPath)) {
                localFile = new File(localPath);
            }

            // A file of 1000 bytes or fewer counts as missing or incomplete, so the video streams
            // from the network instead.
            if (localFile == null || !localFile.exists() || localFile.length() <= 1000) {
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    // Message 1 is sent when there is no local file and no network, and the method
                    // returns before readyToPlay is cleared.
                    this.handler.sendEmptyMessage(1);
                    return;
                } else {
                    needsDownload = true;
                    playNetworkFile();
                }
            } else {
                playLocalFile();
            }

            if (getContext() != null) {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            readyToPlay = false;
            operationCheckBox.setChecked(true);
        } else if (!isPlaying() && !isLoading()) {
            operationCheckBox.setChecked(true);
            if (needsDownload) {
                showLoading();
                loadTimeoutTask = new ProgressTimerTask(this);
                timer.schedule(loadTimeoutTask, 10000L);
                needsDownload = true;
            } else {
                startPlayback();
                handler.sendEmptyMessage(3);
            }
            if (getContext() != null) {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else {
            if (needsDownload) {
                hideLoading();
                if (loadTimeoutTask != null) {
                    loadTimeoutTask.cancel();
                }
            }
            operationCheckBox.setChecked(false);
            if (getContext() != null) {
                ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            pauseIfPlaying();
        }
    }

    /**
     * Loads this view's video again and plays it from the given position; onPrepared seeks there.
     */
    final void playCurrentVideo(long position) {
        seekPosition = position;
        readyToPlay = true;
        onPlayButtonClick();
    }

    private void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    private void playLocalFile() {
        if (playCallback != null) {
            playCallback.onPlaybackStart();
        }

        if (localPlaybackTask == null) {
            localPlaybackTask = new PlayerPrepareTask(this);
        }

        localPlaybackTask.setPath(localPath, this);
        IJKPlayViewPlayEnd.executor.execute(localPlaybackTask);
        hideLoading();
        operationCheckBox.setVisibility(INVISIBLE);
        bottomLayout.setVisibility(INVISIBLE);
        fullCoverView.setVisibility(INVISIBLE);
    }

    private void playNetworkFile() {
        if (TextUtils.isEmpty(dataSource)) {
            return;
        }
        if (playCallback != null) {
            playCallback.onPlaybackPause();
        }

        // Streaming needs at least 50 MB free, because the proxy caches the whole file to disk.
        if (!FileUtils3.hasFreeSpaceMb(50) && getContext() != null) {
            Toast.makeText(getContext(), getContext().getString(StringIds3.ijk_available_space_error), Toast.LENGTH_SHORT).show();
            resetPlayer();
        } else {
            String cacheFile = StoragePaths3.getCacheDir(getContext()) + File.separator + ProxyServer.md5(dataSource);

            File dest = new File(cacheFile);
            if (dest.exists()) {
                // Any old partial cache file is deleted, so the proxy downloads from scratch.
                dest.delete();
            }

            if (proxyServer != null) {
                proxyServer.stop();
                proxyServer = null;
            }

            // The video is played through a local proxy
            proxyServer = new ProxyServer(getContext(), dataSource, downloadListener);
            // The player fetches the original URL through the proxy's local port, so the proxy can
            // write the bytes to the cache file while they play.
            dataUri = Uri.parse(String.format(Locale.getDefault(), "http://127.0.0.1:%d/%s", proxyServer.getPort(), dataSource));

            if (networkPlaybackTask == null) {
                networkPlaybackTask = new PlayerPrepareTask(this);
            }

            networkPlaybackTask.setUri(getContext(), dataUri, this);
            IJKPlayViewPlayEnd.executor.execute(networkPlaybackTask);
            showLoading();
            operationCheckBox.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
            this.fullCoverView.setVisibility(View.INVISIBLE);
        }
    }

    private void loadMetadata(String dataSource) {
        try {
            if (dataSource != null) {
                metadataRetriever.setDataSource(dataSource);
            }
            duration = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            // minute is taken mod 60 and any hours are dropped. For example, 3725000 ms gives 3725
            // s, shown as 2 minutes and 5 seconds.
            int durationSeconds = (int) (duration / 1000L);
            int minute = durationSeconds / 60 % 60;
            int second = durationSeconds % 60;
            Bundle bundle = new Bundle();
            bundle.putInt("extra_minute", minute);
            bundle.putInt("extra_second", second);
            Message msg = handler.obtainMessage();
            msg.setData(bundle);
            msg.what = 8;
            Log.d(TAG,"minute=" + minute + "    second=" + second);
            IJKPlayViewPlayEnd.this.handler.sendMessage(msg);
        } catch (Exception e) {
            // If the metadata can't be read, the cached file is treated as corrupt. It is deleted
            // and message 1 is sent, but only if it existed.
            File file = new File(StoragePaths3.getCacheDir(getContext()), ProxyServer.md5(this.dataSource));
            if (file.exists()) {
                file.delete();
                if (loadTimeoutTask != null) {
                    loadTimeoutTask.cancel();
                }
                IJKPlayViewPlayEnd.this.handler.sendEmptyMessage(1);
            }

            e.printStackTrace();
        }
    }

    private void applyFullScreenUi() {
        View rootView;
        if ((getContext() != null) && ((getContext() instanceof Activity)) && (Build.VERSION.SDK_INT >= 19)) {
            rootView = ((Activity) getContext()).getWindow().getDecorView();
            rootView.setSystemUiVisibility(3846);
        }
        else if ((getContext() != null) && ((getContext() instanceof Activity)) && (Build.VERSION.SDK_INT >= 16)) {
            rootView = ((Activity) getContext()).getWindow().getDecorView();
            rootView.setSystemUiVisibility(1796);
        }
    }

    private void clearFullScreenUi() {
        View rootView;
        if ((getContext() != null) && ((getContext() instanceof Activity)) && (Build.VERSION.SDK_INT >= 16)) {
            rootView = ((Activity) getContext()).getWindow().getDecorView();
            rootView.setSystemUiVisibility(1792);
        }
    }

    /**
     * Moves this view into the window's content frame and keeps every sibling and the old size so
     * exitFullScreen can undo it. Landscape orientation is requested only for wide videos.
     */
    private void enterFullScreen() {
        ViewGroup.LayoutParams lp;
        if (savedViews == null) {
            savedViews = new ArrayList<>();
        }
        if (getContext() != null && getContext() instanceof Activity) {
            contentFrame = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
            contentView = (ViewGroup) contentFrame.getChildAt(0);
            contentFrame.removeView(contentView);
            parentView = (ViewGroup) getParent();
            for (int i = 0; i < parentView.getChildCount(); i++) {
                savedViews.add(parentView.getChildAt(i));
            }
            lp = getLayoutParams();
            savedHeight = lp.height;
            this.savedWidth = lp.width;
            parentView.removeAllViews();
            // -1 is MATCH_PARENT, so the view fills the content frame.
            lp.width = -1;
            lp.height = -1;
            if (videoWidth > videoHeight){
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            contentFrame.addView(this);
        }
        if (!isPlaying()){
            mute();
            startPlayback();
            // The video plays muted for 150 ms so the new surface gets a frame, then pauses and
            // unmutes.
            new Handler().postDelayed(new EnterFullScreenPauseTask(this), 150L);
        }
    }

    private void showLoading() {
        if (loadingView.getVisibility() != VISIBLE) {
            RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
            animation.setRepeatCount(-1);
            animation.setDuration(1000L);
            animation.setInterpolator(new LinearInterpolator());
            loadingView.setVisibility(VISIBLE);
            loadingView.startAnimation(animation);
        }
    }

    private void hideLoading() {
        if (loadingView.getVisibility() == VISIBLE) {
            loadingView.setVisibility(INVISIBLE);
            loadingView.clearAnimation();
        }
    }

    public void onPrepared(IMediaPlayer mediaPlayer) {
        if (isCurrentSource()) {
            if (!isPlaying()) {
                if (hideControlsTask != null) {
                    hideControlsTask.cancel();
                    hideControlsTask = null;
                }
                hideControlsTask = new HideControlsTask(this);
                timer.schedule(hideControlsTask, 5000L);
            }
            fullScreenCheckBox.setOnClickListener(this);
            fullScreenCheckBox.setEnabled(true);
            seekBar.setTouchEnable(true);
            if (operationCheckBox.getVisibility() == View.VISIBLE){
                pauseIfPlaying();
            }
            if (seekPosition > 0L) {
                seekTo(seekPosition);
            }
            // The metadata comes from the downloaded file if it exists, and otherwise from the
            // proxy's cache file.
            if (new File(localPath).exists()) {
                loadMetadata(localPath);
            } else {
                loadMetadata(StoragePaths3.getCacheDir(getContext()) + File.separator + ProxyServer.md5(dataSource));
            }
            // Message 7 is sent 500 ms after prepare.
            handler.sendEmptyMessageDelayed(7, 500L);
        }
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (isCurrentSource()) {
            // The progress is a percentage of the duration in ms, converted to seconds. For a
            // 200000 ms video at 30%, that gives 60 s. The int cast happens before the multiply,
            // so a very long duration can overflow.
            int duration = (int) this.duration * progress / 100 / 1000;
            // playCallback.onPlaybackStop is reported once per reset, when the position first
            // reaches 3 s.
            if (duration >= 3 && !hasReportedProgress) {
                hasReportedProgress = true;
                if (playCallback != null) {
                    playCallback.onPlaybackStop();
                }
            }

            int minute = duration / 60 % 60;
            int second = duration % 60;
            currentTimeLabel.setText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        if (hideControlsTask != null) {
            hideControlsTask.cancel();
            hideControlsTask = null;
        }
        isSeeking = true;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isCurrentSource()) {
            // Converts the bar position to ms. For example, progress 50 of max 100 on a 200000 ms
            // video gives 100000.
            seekPosition = seekBar.getProgress() * duration / seekBar.getMax();
            isSeeking = false;
            seekTo(seekPosition);
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isPlaying()) {
            if (hideControlsTask != null) {
                hideControlsTask.cancel();
                hideControlsTask = null;
            }
            hideControlsTask = new HideControlsTask(this);
            timer.schedule(hideControlsTask, 5000L);
        }

        return false;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int checkBoxViewId = compoundButton.getId();
        // Pausing after playback has begun shows the cover overlay and the bottom bar.
        if (!isChecked && getCurrentPosition() > 0L) {
            fullCoverView.setVisibility(VISIBLE);
            bottomLayout.setVisibility(VISIBLE);
        }
        if (checkBoxViewId == ViewIds.check_box_operation) {
            // suppressCheckChange skips a single mirrored change. Each checkbox copies its state
            // to the other one, so this flag is what prevents an endless back-and-forth.
            if (suppressCheckChange) {
                suppressCheckChange = false;
            } else {
                smallOperationCheckBox.setChecked(isChecked);
                if (isChecked) {
                    operationCheckBox.setVisibility(GONE);
                }
            }
        } else if (checkBoxViewId == ViewIds.ijk_check_box_small_operation) {
            if (suppressCheckChange) {
                suppressCheckChange = false;
            } else {
                operationCheckBox.setChecked(isChecked);
                if (!isChecked) {
                    operationCheckBox.setVisibility(VISIBLE);
                }
            }
        }
    }

    public boolean onInfo(IMediaPlayer mediaPlayer, int infoType, int info) {
        if (isCurrentSource()) {
            switch (infoType) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    needsDownload = false;
                    Log.d(TAG,"渲染完成");
                    hideLoading();
                    coverImage.setVisibility(INVISIBLE);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if (isPlaying()) {
                        showLoading();
                    }
                    if (loadTimeoutTask != null) {
                        loadTimeoutTask.cancel();
                    }
                    loadTimeoutTask = new ProgressTimerTask(this);
                    timer.schedule(loadTimeoutTask, 10000L);
                    // needsDownload marks that playback is stalled on data. BUFFERING_END clears
                    // it, and then playback resumes only if the user still has play checked.
                    needsDownload = true;
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    needsDownload = false;
                    hideLoading();
                    if (loadTimeoutTask != null) {
                        loadTimeoutTask.cancel();
                    }
                    if (operationCheckBox.isChecked()){
                        startPlayback();
                        handler.sendEmptyMessage(3);
                    }
                    break;
            }
        }
        return false;
    }

    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.btn_refresh) {
            if(clickInterceptor == null || clickInterceptor.isReady()){
                if (operationCheckBox != null){
                    operationCheckBox.setChecked(isPlaying());
                }
                if (readyToPlay && firstPlayListener != null){
                    firstPlayListener.onFirstPlay();
                }
                readyToPlay = true;
                if (proxyServer != null){
                    proxyServer.stop();
                    proxyServer = null;
                }
                onPlayButtonClick();
            }

        } else if (viewId == ViewIds.check_box_screen) {
            // Same as !fullScreen.
            fullScreen = (fullScreen ^ true);
            if (fullScreen) {
                applyFullScreenUi();
                enterFullScreen();
            } else {
                exitFullScreen();
                clearFullScreenUi();
            }
        } else if (viewId == ViewIds.relative_layout_root
                || viewId == ViewIds.check_box_operation
                || viewId == ViewIds.ijk_check_box_small_operation) {
            if (clickInterceptor == null || clickInterceptor.isReady()) {
                if (fullScreen) {
                    applyFullScreenUi();
                }
                if (readyToPlay && firstPlayListener != null) {
                    firstPlayListener.onFirstPlay();
                }
                onPlayButtonClick();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        adjustVideoLayout();
    }

    // Fits the texture view into this view, keeping the video's aspect ratio
    private void adjustVideoLayout() {
        ViewGroup.LayoutParams surfaceLayoutParams = textureView.getLayoutParams();
        ViewGroup.LayoutParams coverImageLayoutParams = coverImage.getLayoutParams();
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        // The video is fitted to the view. If the view is wider than the video, the height fills
        // and the width scales. Otherwise the width fills. For example, a 1920x1080 video in a
        // 1080x1920 view gets a height of 1080*1080/1920 = 607.
        if ((double) viewWidth / viewHeight > (double) videoWidth / videoHeight) {
            // Returning early when the size is already right avoids setLayoutParams and another
            // layout pass, which would loop through onLayout.
            if (surfaceLayoutParams.width == videoWidth * viewHeight / videoHeight && surfaceLayoutParams.height == viewHeight) {
                return;
            }
            surfaceLayoutParams.width = videoWidth * viewHeight / videoHeight;
            surfaceLayoutParams.height = viewHeight;
        } else {
            if (surfaceLayoutParams.height == videoHeight * viewWidth / videoWidth && surfaceLayoutParams.width == viewWidth) {
                return;
            }
            surfaceLayoutParams.height = videoHeight * viewWidth / videoWidth;
            surfaceLayoutParams.width = viewWidth;
        }
        coverImage.setLayoutParams(coverImageLayoutParams);
        textureView.setLayoutParams(surfaceLayoutParams);
    }

    public void onCompletion(IMediaPlayer iMediaPlayer) {
        resetPlayer();
    }

    public boolean onError(IMediaPlayer iMediaPlayer, int infoType, int info) {
        // -10000 is ijk's generic error. If a cached file exists, it is treated as corrupt,
        // deleted, and message 1 is sent.
        if (infoType == -10000) {
            File file = new File(StoragePaths3.getCacheDir(getContext()), ProxyServer.md5(dataSource));
            if (file.exists()) {
                file.delete();
                if (loadTimeoutTask != null) {
                    loadTimeoutTask.cancel();
                }
                handler.sendEmptyMessage(1);

                return true;
            }
        }

        operationCheckBox.setVisibility(INVISIBLE);
        if (loadTimeoutTask != null) {
            loadTimeoutTask.cancel();
        }
        // Every other error arms a 10 s load timeout instead of failing right away.
        loadTimeoutTask = new ProgressTimerTask(this);
        timer.schedule(loadTimeoutTask, 10000L);

        return true;
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        // The surface is attached only if this view owns the shared player's current source.
        if (isCurrentSource()) {
            player.setSurface(this.surface);
        }
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the SurfaceTexture be released when the view is destroyed.
        return true;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (hideControlsTask != null){
            hideControlsTask.cancel();
            hideControlsTask = null;
        }
        hideControlsTask = new HideControlsTask(this);
        timer.schedule(hideControlsTask, 5000L);
        handler.sendEmptyMessage(3);
    }
}
