/*
 * Click handler for a video row's user area: it opens the uploader's user page and posts a
 * VideoEvent for the item.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息的点击事件
 */
class UserAvatarClickListener implements View.OnClickListener {

    UserAvatarClickListener(VideoHolder holder) {
        this.holder = holder;
    }

    final VideoHolder holder;

    @Override public void onClick(View v) {
        // Nothing happens when the click comes from inside a UserActivity, so a user page is not
        // opened on top of another one.
        if (!(v.getContext() instanceof UserActivity)) {
            UserActivity.start(v.getContext(), holder.getItem().user.user_id);
            EventBus.getDefault().post(new VideoEvent(holder.getItem().getId()));
        }
    }
}
