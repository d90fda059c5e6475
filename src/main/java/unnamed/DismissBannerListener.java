package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

/**
 * Hides the status view, shows the loading state and fetches the user info again
 * when the network is available.
 *
 */
class DismissBannerListener implements android.view.View.OnClickListener {
    /**
     * The parent gives access to the activity; view is the inflated status view that gets hidden.
     */
    final UserHeaderBinder parent;
    final View view;

    DismissBannerListener(UserHeaderBinder parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // While offline, only a toast is shown and the banner stays visible. Online, the banner is
        // hidden, the loader is shown, and the fetch runs in that order.
        if (!NetworkUtil.showNoNetworkToast()) {
            this.view.setVisibility(View.GONE);
            BaseFeedFragment.setProgressBarVisible3(
                    UserActivity.getLoadingContainer(this.parent.activity), true);
            this.parent.activity.fetchUserInfo();
        }
    }
}
