/*
 * Binds user rows from the fragment's model list into UserViewHolder items. Both binding entry
 * points, the RecyclerView one and the base adapter's, funnel into the UserViewHolder overload,
 * which runs the base binding through super and then fills avatar, name, description and divider
 * margin.
 */
package unnamed;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.model.UserModel;

public class UserListAdapter extends BaseUserListAdapter {

    final UserListFragment fragment;

    protected UserListAdapter(final UserListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void bindHolder(final BaseUserViewHolder holder, final int position) {
        // The cast picks the UserViewHolder overload below; there super.bindHolder calls the base
        // implementation directly, so this override is not re-entered.
        bindHolder((UserViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindHolder((UserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    public UserViewHolder createHolder(final ViewGroup parent, final int viewType) {
        // Inflating with a null parent drops the layout params of the row's XML root.
        return new UserViewHolder(fragment, View.inflate(parent.getContext(), R.layout.listitem_user, null));
    }

    public void bindHolder(final UserViewHolder holder, final int position) {
        super.bindHolder(holder, position);
        final UserModel model = fragment.model.list.get(position);
        holder.setItem(model);
        if (model.avatar != null) {
            holder.avatarView.setImageURI(Uri.parse(model.avatar));
        }
        VideoCommentFragment.bindUser(model, holder.nameText);
        holder.descText.setText(model.description);
        // The divider's margin depends on the row position, so it is set on every bind.
        applyItemMargin(holder.divider, position);
    }
}
