/*
 * Holds the avatar, name, time and divider views of a follower message row, plus the user bound by
 * the adapter. A tap anywhere on the row goes to FollowerClickListener, which reads user at that
 * moment.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.model.MessageModel;
import com.renvozo.zhi.beauty.model.UserModel;

class FollowerViewHolder extends ParcelableViewHolder<MessageModel> {
    SimpleDraweeView avatarView;
    TextView nameView;
    TextView timeView;

    View divider;

    UserModel user;

    public FollowerViewHolder(View itemView) {
        super(itemView);

        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.follower_avatar_view);
        nameView = (TextView) itemView.findViewById(R.id.follower_name_view);
        timeView = (TextView) itemView.findViewById(R.id.follower_time_view);

        divider = itemView.findViewById(R.id.follower_divider);
        itemView.setOnClickListener(new FollowerClickListener(this));
    }
}
