/*
 * Shows the videos under one tag, choosing the hot or the latest timeline from the fragment
 * arguments. load requests the matching timeline, and on any load after the first with type 0 also
 * fetches the tag again. Results arrive as sticky EventBus events and are accepted only when their
 * id field equals this tag and their kind matches the hot flag. A delete notice that
 * onVideoDeleted accepts also triggers a tag fetch.
 */
package unnamed;

import android.os.Bundle;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 标签视频列表
 */
public class TagVideoFragment extends VideoListFragment {
    /**
     * 是否热门标签
     */
    private boolean isHotTag;
    private long tagId;

    public TagVideoFragment() {
        this.firstLoad = true;
    }


    protected int getLayoutResId() {
        return R.layout.new_tag_video_list_header;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so overridden methods such as getFeedKey already
        // see isHotTag and tagId if the base calls them.
        readArguments();
        super.onCreate(savedInstanceState);
    }

    private void readArguments() {
        // Reads extra_id and is_hot; a missing Bundle would throw here, before super.onCreate
        // runs.
        tagId = getArguments().getLong("extra_id");
        isHotTag = getArguments().getBoolean("is_hot");
    }

    @Override
    protected void load(long cursor, int loadType, boolean allowCache) {
        // The base load runs first, then the request for whichever timeline matches isHotTag.
        super.load(cursor, loadType, allowCache);
        if (isHotTag) {
            RequestManager.getInstance().getTagHotTimeline(tagId, cursor, loadType);
        } else {
            RequestManager.getInstance().getTagTimeline(tagId, cursor, loadType);
        }
        // The first load skips the tag fetch and only clears the flag; every later load with type
        // 0 fetches the tag again.
        if (firstLoad) {
            firstLoad = false;
        } else {
            //刷新时重新拉取标签信息
            if (loadType == 0) {
                RequestManager.getInstance().getTag(tagId);
            }
        }
    }

    @Override
    protected String getFeedKey() {
        // Each key pairs with the timeline that load requests for the same flag.
        return isHotTag ? "/feed/tag_hot_timeline.json" : "/feed/tag_timeline.json";
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(VideoListWithIdModel result) {
        // A hot result carries the tag id in videoId; the sticky event is cleared only on a match,
        // so another tag's fragment can still take it.
        if (result.videoId == tagId && this.isHotTag) {
            handleLoadResult(result);
            EventBus.getDefault().removeStickyEvent(VideoListWithIdModel.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(VideoListWithTimeModel result) {
        // A latest-timeline result carries the tag id in videoTime instead.
        if (result.videoTime == tagId && !this.isHotTag) {
            handleLoadResult(result);
            EventBus.getDefault().removeStickyEvent(VideoListWithTimeModel.class);
        }
    }

    /**
     * 收到视屏删除的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(PlaySignEvent event) {
        if (onVideoDeleted(event)) {
            RequestManager.getInstance().getTag(tagId);
        }
    }

    public void reload() {
        // Re-reads the arguments so changes made to the Bundle since creation take effect before
        // the first page loads.
        readArguments();
        loadFirstPage();
    }

}
