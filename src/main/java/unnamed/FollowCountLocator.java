/*
 * Finds the follower-count text view of the row now showing a given list position in
 * UserListFragment2, or null when no such row exists.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvozo.zhi.beauty.model.UserModel;

class FollowCountLocator implements TextViewLocator {
    final UserListFragment2 f;

    FollowCountLocator(UserListFragment2 f) {this.f = f;}

    @Override
    public TextView findFollowerView(int position) {
        UserModel item = this.f.model.list.get(position);
        TextView countView;
        if (this.f.recyclerView == null) {
            countView = null;
        } else {
            // findViewHolderForItemId matches the adapter's item ids, so this relies on them being
            // user ids. A row that is not laid out gives null, and so does a missing recycler
            // view.
            RecyclerView.ViewHolder holder =
                    this.f.recyclerView.findViewHolderForItemId(item.user_id);
            countView = holder == null ? null : ((UserViewHolder2) holder).countView;
        }
        return countView;
    }
}
