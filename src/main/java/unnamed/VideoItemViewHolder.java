/*
 * Finds the views of one row in a vertical video list and makes the whole row open the bound
 * video. VideoListAdapter fills these views from the VideoModel set on the holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.model.VideoModel;

/**
 * 视频列表项ViewHolder
 */

class VideoItemViewHolder extends ParcelableViewHolder<VideoModel> {
    final SimpleDraweeView coverView;
    final TextView durationView;
    /**
     * A TextView despite the name; VideoListAdapter binds the author through
     * VideoCommentFragment.bindUser.
     */
    final TextView authorAvatar;
    final TextView descriptionView;
    final TextView tagsView;
    final TextView playCountView;
    final TextView praiseCountView;
    final TextView commentCountView;
    final View itemContainer;

    public VideoItemViewHolder(View itemView) {
        super(itemView);

        coverView = (SimpleDraweeView) itemView.findViewById(R.id.video_item_drawee);
        durationView = (TextView) itemView.findViewById(R.id.tv_video_duration);

        authorAvatar = (TextView) itemView.findViewById(R.id.iv_user_avatar);

        descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
        tagsView = (TextView) itemView.findViewById(R.id.tv_tags);

        playCountView = (TextView) itemView.findViewById(R.id.tv_play_count);

        praiseCountView = (TextView) itemView.findViewById(R.id.video_admire_count);
        commentCountView = (TextView) itemView.findViewById(R.id.video_comment_count);

        // VideoListAdapter applies the per-position margin to this container, not to the whole
        // item view.
        itemContainer = itemView.findViewById(R.id.video_item_container);
        itemView.setOnClickListener(new VideoItemClickListener(this));
    }


}
