/*
 * Adapter for a video list with a single view type. createHolder inflates a VideoHolder and
 * registers the adapter as its PlayCallback. bindHolder feeds the holder the item at that position
 * from the fragment's model. The callbacks write the fragment's playingItemIndex or stop playback
 * through the fragment's scroll listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;

public class VideoAdapter extends ListAdapter implements PlayCallback {

    final VideoListFragment fragment3;

    protected VideoAdapter(VideoListFragment fragment) {
        super(fragment);
        fragment3 = fragment;
    }

    protected int getLayoutId() {
        return 2130968713;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getItemViewType always returns 0 and createHolder only builds
        // VideoHolder instances.
        bindHolder((ParcelableViewHolder<VideoModel>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    public ParcelableViewHolder<VideoModel> createHolder(ViewGroup parent, int viewType) {

        ParcelableViewHolder<VideoModel> holder = null;
        View view = View.inflate(parent.getContext(), getLayoutId(), null);
        holder = new VideoHolder(view);
        ((VideoHolder) holder).callback = this;

        return holder;
    }

    protected VideoModel getItem(int position) {
        VideoModel item = fragment3.model.list.get(position);
        return item;
    }


    public void bindHolder(ParcelableViewHolder<VideoModel> holder, int position) {
        // 把model传给holder
        VideoModel item = getItem(position);
        UserModel user = UserManager.getUser();
        VideoHolder holder2 = (VideoHolder) holder;
        holder2.setItem(item);
        // isOwnVideo must be set before bind, which passes it on; with no logged-in user it is
        // false.
        holder2.isOwnVideo = user != null && user.getId() == item.user_id;
        ((VideoHolder) holder).bind(item);
    }

    @Override
    public void onPlayStart(long index) {
        // indexOfId translates the given value into the list position that VideoScrollListener
        // works with.
        fragment3.playingItemIndex = fragment3.indexOfId(index);
        if (VideoListFragment.DEBUG){
            LogUtil.debug(fragment3.logTag + ":play", "开始播放：index=" + fragment3.playingItemIndex);
        }
    }

    @Override
    public void onFirstPlayStop() {
        if (VideoListFragment.DEBUG){
            LogUtil.debug(fragment3.logTag + ":play:IJK", "第一次点击停止视频的回调");
        }
        // stopPlayback stops the playing row's player and resets playingItemIndex to -1; with no
        // scroll listener nothing is stopped.
        if (fragment3.scrollListener != null) {
            fragment3.scrollListener.stopPlayback();
        }
    }
}
