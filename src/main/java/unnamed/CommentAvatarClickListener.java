/*
 * Opens the profile screen of a comment message's author when the avatar is tapped, and does
 * nothing if the holder has no user bound yet.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

class CommentAvatarClickListener implements View.OnClickListener {

    final CommentViewHolder2 holder;

    CommentAvatarClickListener(CommentViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.user != null) {
            UserActivity.start(v.getContext(), holder.user.user_id);
        }
    }
}
