/*
 * Shows the activity's touch view while the watched view has focus, and removes it from layout
 * (GONE) when focus leaves.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.videocapture.activity.PublishVideoActivity;

public class FocusVisibilityListener implements View.OnFocusChangeListener {
    final PublishVideoActivity activity;

    public FocusVisibilityListener(PublishVideoActivity publishVideoActivity) {
        activity = publishVideoActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            PublishVideoActivity.getTouchView(activity).setVisibility(View.VISIBLE);
        } else {
            PublishVideoActivity.getTouchView(activity).setVisibility(View.GONE);
        }
    }
}
