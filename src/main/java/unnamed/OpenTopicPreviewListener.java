/*
 * Opens the fragment's topic preview URL in a web view screen when clicked.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.renvozo.zhi.beauty.app.common.activity.WebViewActivity;

/**
 * Start topic preview activity.
 *
 */
class OpenTopicPreviewListener implements View.OnClickListener {
    final UserTimelineFragment f;

    OpenTopicPreviewListener(UserTimelineFragment f) {this.f = f;}

    @Override
    public void onClick(View v) {
        // Does nothing when NetworkUtil.showNoNetworkToast() returns true, or when no URL has yet
        // arrived from the fragment's sticky config event.
        if (!NetworkUtil.showNoNetworkToast() && !TextUtils.isEmpty(f.topicPreviewUrl)) {
            WebViewActivity.start(f.getActivity(), f.topicPreviewUrl);
        }
    }
}
