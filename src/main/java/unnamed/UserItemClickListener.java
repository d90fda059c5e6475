/*
 * Row click handler that opens the profile of the holder's current user, then reports the click
 * with three fixed strings.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;
import com.renvozo.zhi.beauty.model.UserModel;

class UserItemClickListener implements View.OnClickListener {
    final UserViewHolder2 holder;

    UserItemClickListener(UserViewHolder2 holder) {this.holder = holder;}

    @Override
    public void onClick(View v) {
        // The item is read at click time, so a recycled holder opens whichever user it now shows.
        UserActivity.start(v.getContext(), ((UserModel) this.holder.getItem()).user_id);
        ReportUtil.report("maysubpg_act", "[可能订阅的人]页面行为", "点击进入个人主页次数");
    }
}
