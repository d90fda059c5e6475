package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.PersonInfoActivity;
import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

/**
 * Opens the person info screen for the user shown in {@link UserActivity}.
 *
 */
public class ProfileClickListener implements View.OnClickListener {
    final UserActivity activity;

    public ProfileClickListener(UserActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // Until the user info has loaded there is nothing to open, so the click is ignored while
        // the user is null.
        if (UserActivity.getUser(this.activity) != null) {
            PersonInfoActivity.start(this.activity, UserActivity.getUser(this.activity));
        }
    }
}
