/*
 * Base for fragments that list videos in a RecyclerView and play them automatically. Lifecycle
 * callbacks, pager visibility and load results all go through startVideo2, stopVideo2 and
 * pauseVideo2, which act on a lazily created VideoScrollListener. startVideo2 posts a delayed
 * StartVideoRunnable that checks visibility, screen and top activity again before auto play.
 * playingItemIndex follows the playing row and is shifted when rows are deleted; deletions also
 * rewrite the JSON cache. Sticky IdCountPair events refresh a visible row's praise display.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.renvozo.videoplay.view.IJKPlayViewPlayEnd;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.BaseListModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class VideoListFragment extends BaseRecyclerViewFragment<VideoModel, ParcelableViewHolder<VideoModel>> {
    /**
     * Gates the debug and verbose play logs; error logs that aren't inside a DEBUG check always
     * run.
     */
    static final boolean DEBUG = DebugConfig.debug;
    /**
     * The first resume doesn't start playback; playback first comes from setUserVisibleHint or
     * handleLoadResult.
     */
    private boolean firstResume = true;
    /**
     * Set by the first setUserVisibleHint call; while false, the fragment always counts as
     * visible.
     */
    boolean inPager;
    /**
     * Per-instance log prefix from the identity hash, such as "VideoListFragment{1a2b3c}", so logs
     * of several lists can be told apart.
     */
    final String logTag = ("VideoListFragment{" + Integer.toHexString(System.identityHashCode(this)) + "}");
    /**
     * -1 means no row is playing. It is volatile, so every thread sees the latest write;
     * onVideoDeleted shifts it.
     */
    public volatile int playingItemIndex = -1;
    /**
     * Null until onViewCreated creates it. start, stop and pause do nothing while it is null.
     */
    VideoScrollListener scrollListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView.addOnScrollListener(getScrollListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes restart playback only with the screen on. A resume with the screen off
        // only logs, in debug builds.
        if (this.firstResume) {
            this.firstResume = false;
        } else if (isScreenOn2()) {
            startVideo2("onResume");
        } else if (DEBUG) {
            LogUtil.error(this.logTag + ":play", "onResume(): 屏幕关的时候自动启动？！");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that counts as visible touches playback on pause.
        if (!this.inPager || getUserVisibleHint()) {
            // An ordinary pause with the screen on stops playback. If the interrupt receiver asked
            // for a pause, or the screen is off, playback pauses instead.
            if (!Beautyme.getInstance().getInterruptReceiver().isNeedPause() && isScreenOn2()) {
                if (DEBUG) {
                    LogUtil.debug(this.logTag + ":play", "onPause(): stopVideo()");
                }
                stopVideo2();
            } else {
                if (DEBUG) {
                    LogUtil.debug(this.logTag + ":play", "onPause(): isNeedPause()=" + Beautyme.getInstance().getInterruptReceiver().isNeedPause() + ", isScreenOn()=" + isScreenOn2());
                }
                // Example: with the screen turning off 12 s into a video, it pauses so it can
                // continue later; at position 0 it stops.
                if (this.scrollListener == null || this.scrollListener.getPlayingVideoCurrentPosition2() <= 0) {
                    if (DEBUG) {
                        LogUtil.debug(this.logTag + ":play", "onPause(): stopVideo()");
                    }
                    stopVideo2();
                } else {
                    if (DEBUG) {
                        LogUtil.debug(this.logTag + ":play", "onPause(): pauseVideo()");
                    }
                    pauseVideo2();
                }
                // The interrupt flag is consumed here so the next pause behaves normally.
                Beautyme.getInstance().getInterruptReceiver().setNeedPause(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static player listeners so they don't keep calling into this fragment after
        // it is destroyed.
        IJKPlayViewPlayEnd.setPlayerListeners(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any call means the fragment sits in a pager. From then on the hint decides visibility,
        // both here and in StartVideoRunnable.
        this.inPager = true;
        if (isVisibleToUser) {
            startVideo2("setUserVisibleHint");
        } else {
            stopVideo2();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ListAdapter createAdapter() {
        return new VideoAdapter(this);
    }

    @Override
    protected void handleLoadResult(BaseListModel<VideoModel> model) {
        // Playback stops before the new data is applied. It restarts only when pull_mode is 0 and
        // the list is non-empty; other modes and empty results leave it stopped.
        stopVideo2();
        super.handleLoadResult(model);
        if (model.pull_mode == 0 && model.list != null && model.list.size() != 0) {
            startVideo2("handleEvent");
        }
    }

    /**
     * Sticky and on the main thread, so a praise event posted before registration is still
     * applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(IdCountPair event) {
        if (this.recyclerView != null && event.id != 0) {
            // findViewHolderForItemId finds a row only if the adapter has stable ids. A row that
            // isn't bound gives null and is skipped.
            VideoHolder holder = (VideoHolder) this.recyclerView.findViewHolderForItemId(event.id);
            if (holder != null && VideoCommentFragment.applyPraiseEvent(event, (VideoModel) holder.getItem())) {
                VideoCommentFragment.bindPraise((VideoModel) holder.getItem(), holder.playCountText);
            }
        }
    }

    /**
     * Removes a deleted video from the list and returns true if it was found. Example with row 5
     * playing: deleting 5 stops playback; deleting 2 moves the index to 4; deleting 7 leaves it.
     */
    protected final boolean onVideoDeleted(PlaySignEvent event) {
        if (event.id != 0) {
            int index = indexOfId(event.id);
            if (index != -1) {
                if (this.playingItemIndex == index) {
                    stopVideo2();
                    if (DEBUG) {
                        LogUtil.error(this.logTag + ":delete", "删除的是正在播放的视频 (删除视频的index=" + index + ", mPlayingItemIndex=" + this.playingItemIndex + ")");
                    }
                } else if (this.playingItemIndex > index) {
                    this.playingItemIndex--;
                    if (DEBUG) {
                        LogUtil.error(this.logTag + ":delete", "删除的是正在播放的视频上面的视频 (删除视频的index=" + index + ", mPlayingItemIndex -= 1 后 mPlayingItemIndex=" + this.playingItemIndex + ")");
                    }
                } else if (DEBUG) {
                    LogUtil.error(this.logTag + ":delete", "删除的是正在播放的视频下面的视频 (删除视频的index=" + index + ", mPlayingItemIndex=" + this.playingItemIndex + ")");
                }
                removeById(event.id);
                // The toast shows at most once per event, through the handled flag, and only for a
                // final event while this list counts as visible.
                if (event.isFinal && ((!this.inPager || getUserVisibleHint()) && !event.handled)) {
                    event.handled = true;
                    Toast.makeText(getContext(), R.string.tip_refresh_video_deleted, 0).show();
                }
                // The trimmed model is saved back under the feed key and the extra_id argument; a
                // missing argument reads as 0.
                RequestManager.saveJsonCache(getFeedKey(), String.valueOf(getArguments().getLong("extra_id")), this.model);
                return true;
            }
        }
        return false;
    }

    private void startVideo2(String tag) {
        if (this.scrollListener != null) {
            if (DEBUG) {
                LogUtil.verbose(this.logTag + ":play", "startVideo(): tag=" + tag);
            }
            // Each call posts its own runnable 500 ms later on the RecyclerView; the tag only
            // marks the logs.
            this.recyclerView.postDelayed(new StartVideoRunnable(this, tag), 500);
        } else if (DEBUG) {
            LogUtil.error(this.logTag + ":play", "startVideo(): startVideo(): tag=" + tag + ", mOnScrollListener=null");
        }
    }

    protected void stopVideo2() {
        if (this.scrollListener != null) {
            this.scrollListener.stopPlayback();
        }
    }

    private void pauseVideo2() {
        if (this.scrollListener != null) {
            this.scrollListener.pausePlayback();
        }
    }

    private RecyclerView.OnScrollListener getScrollListener() {
        if (this.scrollListener == null) {
            this.scrollListener = new VideoScrollListener(this);
        }
        return this.scrollListener;
    }

    boolean isScreenOn2() {
        boolean isScreenOn = false;
        Activity activity = getActivity();
        if (activity != null) {
            // "power" is Context.POWER_SERVICE. A detached fragment or a missing service counts as
            // screen off.
            PowerManager powerManager = (PowerManager) activity.getSystemService("power");
            if (powerManager != null) {
                isScreenOn = powerManager.isScreenOn();
            }
        }
        return isScreenOn;
    }

    boolean isActivityOnTop() {
        ComponentName component = Beautyme.getTopActivity();
        // With no known top activity, the fragment isn't on top.
        if (component == null) {
            return false;
        }
        return component.equals(getActivity().getComponentName());
    }
}
