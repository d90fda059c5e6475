/*
 * Click handler that passes every click on to UserInfoActivity.confirmSave for the activity it
 * holds.
 */
package unnamed;

import android.view.View;

import com.renvozo.account.activity.UserInfoActivity;

public class UserInfoClickListener implements View.OnClickListener {
	final UserInfoActivity ac;

	public UserInfoClickListener(UserInfoActivity activity) {
		ac = activity;
	}

	@Override
	public void onClick(View v) {
		UserInfoActivity.confirmSave(ac);
	}
}
