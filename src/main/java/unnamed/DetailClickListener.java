/*
 * Click handler for a video row's text: opens the detail screen for the holder's current item,
 * then posts a VideoEvent with that item's id.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.renvozo.zhi.beauty.app.common.activity.VideoDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 文本的点击事件
 */
class DetailClickListener implements View.OnClickListener {
    final VideoHolder holder;

    DetailClickListener(VideoHolder holder) {
        this.holder = holder;
    }

    @Override public void onClick(View v) {
        // The cast requires the parent view's context to be an Activity.
        VideoDetailActivity.openVideo((Activity) ((View) v.getParent()).getContext(), holder.getItem().getId(), false);
        EventBus.getDefault().post(new VideoEvent(holder.getItem().getId()));
    }
}
