/*
 * Binds comment-type messages from the fragment's model list into rows inflated from
 * item_comment_message. RecyclerView's create and bind callbacks delegate to createHolder and
 * bindHolder. bindHolder copies the user, media and ids onto the holder so that its click
 * listeners can act later without going back to the list.
 */
package unnamed;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.model.MessageModel;

class CommentMessageAdapter extends ListAdapter {

    final CommentListFragment fragment;

    CommentMessageAdapter(CommentListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CommentViewHolder2 createHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_comment_message, null);
        // Every row shares the fragment as its long-click listener.
        itemView.setOnLongClickListener(fragment);
        return new CommentViewHolder2(itemView);
    }

    public void bindHolder(CommentViewHolder2 holder, int position) {
        // Reads by position straight from the fragment's model list, which this adapter does not
        // copy.
        MessageModel model = fragment.model.list.get(position);
        holder.setItem(model);

        // These fields feed the holder's avatar and row click listeners; they are overwritten on
        // every bind, so a recycled row never keeps the previous message's ids.
        holder.video = model.media;
        holder.user = model.message_user;
        holder.mediaId = model.media_id;
        holder.commentId = model.comment_id;

        // Stores the position on the row view, the same view passed to the fragment's long-click
        // callback.
        holder.itemView.setTag(position);

        if (model.message_user != null) {
            // A null avatar leaves the image view untouched, and with no message_user neither the
            // avatar nor the name is set.
            if (model.message_user.avatar != null) {
                holder.avatarView.setImageURI(Uri.parse(model.message_user.avatar));
            }
            VideoCommentFragment.bindUser(model.message_user, holder.nameView);
        }
        holder.timeView.setText(model.created_time);

        // Clears any cover left from a previous binding before deciding what to show.
        holder.coverView.setImageBitmap(null);
        // No media, or a media_id of 0, shows the cover container; otherwise the container is
        // hidden and the thumbnail, when present, is loaded into coverView.
        if (model.media == null || model.media.media_id == 0) {
            holder.coverLayout.setVisibility(View.VISIBLE);
        } else {
            holder.coverLayout.setVisibility(View.GONE);
            if (model.media.cover_pic_thumb != null) {
                holder.coverView.setImageURI(Uri.parse(model.media.cover_pic_thumb));
            }
        }

        holder.contentView.setText(model.content);
        holder.contentView.setTextColor(fragment.getResources().getColor(R.color.text_primary_dark));
        holder.contentView.setBackgroundColor(fragment.getResources().getColor(R.color.text_link_bg));

        // The position goes to the base class to set the divider margin.
        applyItemMargin(holder.divider, position);
    }
}
