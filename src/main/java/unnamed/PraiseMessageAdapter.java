/*
 * Binds praise-type messages from the fragment's model list into rows inflated from
 * item_praise_message. createHolder and bindHolder back the RecyclerView callbacks. bindHolder
 * stores the item, media and user on the holder for its two click listeners, and fills in the
 * avatar, name, time and cover.
 */
package unnamed;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.model.MessageModel;

class PraiseMessageAdapter extends ListAdapter {

    final PraiseMessageFragment fragment;

    PraiseMessageAdapter(PraiseMessageFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PraiseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PraiseViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_praise_message, null);
        itemView.setOnLongClickListener(fragment);
        return new PraiseViewHolder(itemView);
    }

    public void bindHolder(PraiseViewHolder holder, int position) {
        MessageModel model = fragment.model.list.get(position);
        // setItem keeps the MessageModel that PraiseMediaClickListener reads through getItem.
        holder.setItem(model);

        holder.media = model.media;
        holder.user = model.message_user;
        // The position tag goes on the row view, the same view the fragment's long-click callback
        // receives.
        holder.itemView.setTag(position);

        if (model.message_user != null) {
            // With no avatar, or no user, the avatar view keeps whatever it showed before.
            if (model.message_user.avatar != null) {
                holder.avatarView.setImageURI(Uri.parse(model.message_user.avatar));
            }
            VideoCommentFragment.bindUser(model.message_user, holder.nameView);
        }
        holder.timeView.setText(model.created_time);

        // The cover container is visible only for missing media or a media_id of 0. For real media
        // it is hidden, and a non-null thumbnail is still loaded into coverView. Unlike the
        // comment adapter, coverView is not cleared first.
        if (model.media == null || model.media.media_id == 0) {
            holder.coverLayout.setVisibility(View.VISIBLE);
        } else {
            holder.coverLayout.setVisibility(View.GONE);
            if (model.media.cover_pic_thumb != null) {
                holder.coverView.setImageURI(Uri.parse(model.media.cover_pic_thumb));
            }
        }

        applyItemMargin(holder.divider, position);
    }
}
