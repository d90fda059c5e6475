/*
 * Holds the views of one praise message row, plus the user and media bound by the adapter. The
 * constructor wires two listeners: the row opens the praising user's profile, and the cover opens
 * the video using the holder's current item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.model.MessageModel;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;

class PraiseViewHolder extends ParcelableViewHolder<MessageModel> {
    SimpleDraweeView avatarView;
    TextView nameView;
    TextView timeView;

    SimpleDraweeView coverView;
    View coverLayout;
    View divider;

    UserModel user;
    VideoModel media;

    public PraiseViewHolder(View itemView) {
        super(itemView);

        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.praise_avatar_view);
        nameView = (TextView) itemView.findViewById(R.id.praise_name_view);
        timeView = (TextView) itemView.findViewById(R.id.praise_time_view);

        coverView = (SimpleDraweeView) itemView.findViewById(R.id.cover_view);
        coverLayout = itemView.findViewById(R.id.cover_container);
        divider = itemView.findViewById(R.id.praise_divider);

        itemView.setOnClickListener(new PraiseClickListener(this));
        // The cover has its own listener, so it takes its own taps: touching the cover opens the
        // video rather than the profile.
        coverView.setOnClickListener(new PraiseMediaClickListener(this));
    }

}
