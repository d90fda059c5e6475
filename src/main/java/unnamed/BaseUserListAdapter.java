package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvozo.zhi.beauty.model.UserModel;

public abstract class BaseUserListAdapter extends ListAdapter{

    final BaseUserListFragment fragment;
    protected BaseUserListAdapter(BaseUserListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseUserViewHolder) holder, position);
    }


    /**
     * Expects fragment.model.list to hold UserModel items.
     */
    public void bindHolder(BaseUserViewHolder holder, int position) {
        UserModel userModel = (UserModel) fragment.model.list.get(position);
        holder.setItem(userModel);
        if (holder.subscribeButton != null) {
            long userId = UserManager.getUserId();
            // The button is shown when no one is logged in (user id 0) or the row belongs to
            // another user, and hidden on the user's own row.
            if (userId == 0 || (userModel.user_id != userId)) {
                holder.subscribeButton.setVisibility(View.VISIBLE);
                holder.subscribeButton.bind(userModel, false);
            } else {
                //隐藏自己的订阅按钮
                holder.subscribeButton.setVisibility(View.GONE);
            }
        }
    }
}
