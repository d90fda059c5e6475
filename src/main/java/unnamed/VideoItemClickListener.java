/*
 * Opens the bound video's detail screen when its row is tapped; an id of 0 opens nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.renvozo.zhi.beauty.app.common.activity.VideoDetailActivity;

class VideoItemClickListener implements View.OnClickListener {
    final VideoItemViewHolder holder;

    VideoItemClickListener(VideoItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getItem().getId() != 0) {
            VideoDetailActivity.openVideo((Activity) ((View) v.getParent()).getContext(), holder.getItem().getId(), false);
        }
    }
}
