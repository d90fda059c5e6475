/*
 * Holds the views of one staggered feed card and wires its taps: one VideoCardClickListener on the
 * card and its text views opens the item, and one VideoUserClickListener on the avatar and
 * nickname opens the author. StaggeredAdapter sets the item first and then calls updatePlayCount
 * and updateSource, both of which read it through getItem.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.model.VideoModel;

/**
 * 瀑布流视屏持有者
 */

class VideoViewHolder extends ParcelableViewHolder<VideoModel> {

    public final SimpleDraweeView coverView;
    public final ImageView blurBgView;
    public final SimpleDraweeView avatarView;
    public final TextView titleView;
    public final TextView playCountView;
    public final TextView nicknameView;
    public final TextView sourceContainer;
    public final TextView sourceText;
    public final TextView descriptionView;

    public VideoViewHolder(View itemView) {
        super(itemView);

        nicknameView = (TextView) itemView.findViewById(R.id.text_nickname);
        // The description field is bound to the text_tags view id.
        descriptionView = (TextView) itemView.findViewById(R.id.text_tags);
        titleView = (TextView) itemView.findViewById(R.id.text_title);
        playCountView = (TextView) itemView.findViewById(R.id.play_count_view);
        sourceContainer = (TextView) itemView.findViewById(R.id.source_container);
        sourceText = (TextView) itemView.findViewById(R.id.text_source);
        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.view_user_icon);
        coverView = (SimpleDraweeView) itemView.findViewById(R.id.item_content_drawee);
        blurBgView = (ImageView) itemView.findViewById(R.id.item_content);

        VideoCardClickListener clickListener = new VideoCardClickListener(this);
        titleView.setOnClickListener(clickListener);
        descriptionView.setOnClickListener(clickListener);
        playCountView.setOnClickListener(clickListener);
        sourceContainer.setOnClickListener(clickListener);
        sourceText.setOnClickListener(clickListener);
        // Taps on the card outside the listed views reach the same listener, which reports them as
        // cover taps.
        itemView.setOnClickListener(clickListener);

        VideoUserClickListener avatarClickListener = new VideoUserClickListener(this);
        nicknameView.setOnClickListener(avatarClickListener);
        avatarView.setOnClickListener(avatarClickListener);
    }

    final void updatePlayCount() {
        // A null count block shows 0.
        playCountView.setText(NumberFormatUtils.formatCount(getItem().count != null ? getItem().count.play : 0));
    }

    public void updateSource() {
        final VideoModel model = getItem();
        // The source row hides when there is no user, no source or no source name.
        if (model.user == null || model.user.source_from == null || TextUtils.isEmpty(model.user.source_from.from_name)) {
            sourceContainer.setVisibility(View.GONE);
            sourceText.setVisibility(View.GONE);
        } else {
            sourceContainer.setVisibility(View.VISIBLE);
            sourceText.setVisibility(View.VISIBLE);
            sourceText.setText(model.user.source_from.from_name);
            // A from_type of 0 picks the video color; every other value picks the user color.
            sourceText.setBackgroundColor(sourceText.getResources().getColor(model.user.source_from.from_type == 0 ? R.color.new_home_source_from_video : R.color.new_home_source_from_user));
        }
    }
}
