/*
 * Holds the views of one comment message row and the values bound to it. The constructor looks up
 * the views and attaches the avatar and row click listeners. Those listeners read user, commentId
 * and mediaId at tap time, and the fields stay null or 0 until the adapter binds a message.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.model.MessageModel;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;

class CommentViewHolder2 extends ParcelableViewHolder<MessageModel> {

    SimpleDraweeView avatarView;
    TextView nameView;
    TextView timeView;

    ImageView coverView;
    View coverLayout;

    TextView contentView;
    View divider;

    /**
     * Set by the adapter on each bind and read by the click listeners.
     */
    UserModel user;
    VideoModel video;
    long commentId;
    long mediaId;

    public CommentViewHolder2(View itemView) {
        super(itemView);

        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.avatar_view);
        nameView = (TextView) itemView.findViewById(R.id.name_view);

        contentView = (TextView) itemView.findViewById(R.id.content_view);
        timeView = (TextView) itemView.findViewById(R.id.time_view);

        coverView = (ImageView) itemView.findViewById(R.id.cover_view);
        coverLayout = itemView.findViewById(R.id.cover_container);

        divider = itemView.findViewById(R.id.divider);

        // Avatar taps go to the author's profile; taps elsewhere on the row open the video.
        avatarView.setOnClickListener(new CommentAvatarClickListener(this));
        itemView.setOnClickListener(new CommentItemClickListener(this));
    }

}
