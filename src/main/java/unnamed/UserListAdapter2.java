/*
 * Adapter for UserListFragment2 that inflates item_user_2 rows into UserViewHolder2 holders and
 * fills them from the fragment's model list. Creating and binding go through createHolder and
 * bindHolder, which call the fragment's static setters for avatar, follower count, play count and
 * description.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.model.UserModel;

/**
 * Adapter for the user list of {@link UserListFragment2}.
 *
 */
public class UserListAdapter2 extends BaseUserListAdapter {
    final UserListFragment2 f;

    protected UserListAdapter2(UserListFragment2 f) {
        super(f);
        this.f = f;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, which always builds a
        // UserViewHolder2.
        bindHolder((BaseUserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseUserViewHolder createHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root does not apply the layout root's layout params during this
        // inflate.
        return new UserViewHolder2(View.inflate(parent.getContext(), R.layout.item_user_2, null));
    }

    @Override
    public void bindHolder(BaseUserViewHolder base, int position) {
        // The base bind runs before the row-specific fields are set.
        super.bindHolder(base, position);
        UserViewHolder2 holder = (UserViewHolder2) base;
        UserModel item = this.f.model.list.get(position);

        // The stored item is what the row's click listener reads to open the profile.
        holder.setItem(item);
        VideoCommentFragment.bindUser(item, holder.titleView);
        UserListFragment2.setAvatar(item, holder.avatarView);
        UserListFragment2.setFollowerCount(item, holder.countView);
        // In UserViewHolder2, descView is the play-count view and tagView is the description view.
        UserListFragment2.setPlayCount(item, holder.descView);
        UserListFragment2.setDescription(item, holder.tagView);
        applyItemMargin(holder.divider, position);
    }
}
