package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;
import com.renvozo.zhi.beauty.model.UserModel;

class UserClickListener implements View.OnClickListener {

    final UserViewHolder holder;
    final UserListFragment fragment;

    UserClickListener(final UserViewHolder holder, final UserListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The model comes from setItem, so a click before the first bind would have no user to
        // open.
        UserActivity.start(view.getContext(), ((UserModel) holder.getItem()).user_id);
    }
}
