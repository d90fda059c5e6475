/*
 * Opens the author's user page when the nickname or avatar of a feed card is tapped, and reports
 * which of the two was used; no bound item means nothing happens.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

class VideoUserClickListener implements View.OnClickListener {
    final VideoViewHolder holder;

    VideoUserClickListener(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getItem() != null) {
            UserActivity.start(v.getContext(), holder.getItem().user_id);
            String para = v == holder.nicknameView ? "昵称" : "头像";
            ReportUtil.report("home_vidclic", "首页视频点击", para);
        }
    }
}
