package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

/**
 * Hooks up the cancel button of a status view shown in {@link UserActivity}.
 *
 */
public class UserHeaderBinder extends DefaultStatusViewProvider {
    /**
     * The activity is passed on to each DismissBannerListener, which uses it to reach the loading
     * container and to fetch the user info again.
     */
    final UserActivity activity;

    public UserHeaderBinder(UserActivity activity) {this.activity = activity;}

    @Override
    public void onViewInflated(View view) {
        view.findViewById(R.id.cancel_text_view).setOnClickListener(new DismissBannerListener(this, view));
    }
}
