/*
 * Opens the profile of the praising user for a tapped praise message row, and does nothing when no
 * user is bound.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

class PraiseClickListener implements View.OnClickListener {

    final PraiseViewHolder holder;

    PraiseClickListener(PraiseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.user != null) {
            UserActivity.start(v.getContext(), holder.user.user_id);
        }
    }
}
