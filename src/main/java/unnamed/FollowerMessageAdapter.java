/*
 * Binds follower-type messages from the fragment's model list into rows inflated from
 * item_follower_message. The RecyclerView callbacks delegate to createHolder and bindHolder.
 * bindHolder sets the avatar, name and time, and stores the message user on the holder for its
 * click listener.
 */
package unnamed;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.model.MessageModel;

class FollowerMessageAdapter extends ListAdapter {

    final FollowerMessageFragment fragment;

    FollowerMessageAdapter(FollowerMessageFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FollowerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FollowerViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_follower_message, null);
        itemView.setOnLongClickListener(fragment);
        return new FollowerViewHolder(itemView);
    }

    public void bindHolder(FollowerViewHolder holder, int position) {
        MessageModel model = fragment.model.list.get(position);
        holder.setItem(model);

        // Read later by FollowerClickListener and reassigned on each bind, so a message without a
        // user leaves null and a tap does nothing.
        holder.user = model.message_user;
        // The position is stored on the row view, which is also the view handed to the fragment's
        // long-click callback.
        holder.itemView.setTag(position);

        if (model.message_user != null) {
            // A null avatar leaves the image view as it was.
            if (model.message_user.avatar != null) {
                holder.avatarView.setImageURI(Uri.parse(model.message_user.avatar));
            }
            VideoCommentFragment.bindUser(model.message_user, holder.nameView);
        }
        holder.timeView.setText(model.created_time);
        applyItemMargin(holder.divider, position);
    }
}
