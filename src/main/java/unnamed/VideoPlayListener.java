/*
 * Playback listener for one VideoHolder. Start and pause both record a play start for the item and
 * report the holder's id to the callback. Stop only records a play end.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;

class VideoPlayListener implements PlaybackListener {

    final VideoHolder holder;

    VideoPlayListener(VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPlaybackStart() {
        VideoCommentFragment.recordPlayStart((VideoModel) holder.getItem());
        if (holder.callback != null) {
            holder.callback.onPlayStart(holder.getItemId());
        }
    }

    @Override
    public void onPlaybackPause() {
        VideoCommentFragment.recordPlayStart((VideoModel) holder.getItem());
        if (holder.callback != null) {
            holder.callback.onPlayStart(holder.getItemId());
        }
    }

    @Override
    public void onPlaybackStop() {
        // Stop does not call the callback, so playingItemIndex is left unchanged here.
        VideoCommentFragment.recordPlayEnd((VideoModel) holder.getItem());
    }
}
