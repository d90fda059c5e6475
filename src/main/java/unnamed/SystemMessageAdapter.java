/*
 * Binds system messages from the fragment's model list into rows inflated from
 * item_system_message. createHolder and bindHolder back the RecyclerView callbacks. bindHolder
 * fills in the content, time and an optional cover, and stores the scheme on the holder for its
 * tap listener.
 */
package unnamed;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.model.MessageModel;

class SystemMessageAdapter extends ListAdapter {

    final SystemMessageFragment fragment;

    SystemMessageAdapter(SystemMessageFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SystemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SystemViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_system_message, null);
        itemView.setOnLongClickListener(fragment);
        return new SystemViewHolder(itemView);
    }

    public void bindHolder(SystemViewHolder holder, int position) {
        MessageModel model = fragment.model.list.get(position);
        holder.setItem(model);

        // Overwritten on every bind, so a recycled row never keeps an older message's scheme.
        holder.scheme = model.scheme;
        // The position tag goes on the row view, which the fragment's long-click callback
        // receives.
        holder.itemView.setTag(position);

        holder.contentView.setText(model.content);
        holder.timeView.setText(model.created_time);

        // The cover is hidden when there is no media or its thumbnail is null or empty; otherwise
        // the thumbnail is loaded and shown.
        if (model.media == null || TextUtils.isEmpty(model.media.cover_pic_thumb)) {
            holder.coverView.setVisibility(View.GONE);
        } else {
            holder.coverView.setImageURI(Uri.parse(model.media.cover_pic_thumb));
            holder.coverView.setVisibility(View.VISIBLE);
        }

        applyItemMargin(holder.divider, position);
    }

}
