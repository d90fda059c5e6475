/*
 * Listener shared by a feed card and its text views; it opens the bound item with
 * MediaDetailActivity and reports which view was tapped.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.renvozo.zhi.beauty.app.common.activity.MediaDetailActivity;

/**
 * Opens the bound item's detail (a video's, or an image-text article's) and reports which part of the card was
 * tapped.
 */
class VideoCardClickListener implements View.OnClickListener {
    final VideoViewHolder holder;

    VideoCardClickListener(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getItem() != null) {
            // The Activity comes from the parent view's context, so the tapped view must have a
            // parent whose context is an Activity.
            MediaDetailActivity.startDetail((Activity) ((View) v.getParent()).getContext(), holder.getItem().getId(),
                    holder.getItem().type, true);
            // The cover label is the default, used for the card itself and any view not matched
            // below.
            String para = "封面";
            if (v == holder.titleView) {
                para = "标题";
            } else if (v == holder.descriptionView) {
                para = "文字";
            } else if (v == holder.playCountView) {
                para = "浏览量";
            } else if (v == holder.sourceContainer || v == holder.sourceText) {
                para = "来自XX";
            }
            // Two events are sent: the card part tapped, and a general home action.
            ReportUtil.report("home_vidclic", "首页视频点击", para);
            //点击进入视频
            ReportUtil.report("homepg_act", "首页行为", "点击访问视频");
        }
    }
}
