/*
 * Dialog button handler. When the network is up, it passes the edited user info to the login
 * callback, along with whether the current user's avatar file exists on disk, then finishes the
 * activity. When offline, it shows a network error and keeps the page. The dialog is dismissed in
 * both cases.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.renvozo.account.activity.UserInfoActivity;

import java.io.File;

/**
 * 退出页面dialog监听器
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
	final UserInfoActivity ac;

	public ExitConfirmListener(UserInfoActivity activity) {
		this.ac = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (NetworkUtil.isNetworkAvailable(ac)) {
			// 登录回调
			if (AccountManager.getInstance().loginCallback != null) {
				AccountManager.getInstance().loginCallback.onUserInfoConfirmed(UserInfoActivity.getUserInfoParameters(ac), !TextUtils.isEmpty(UserInfoActivity.getCurrentUser().getAvatar()) && new File(UserInfoActivity.getCurrentUser().getAvatar()).exists());
			}
			ac.finish();
		} else {
			ac.showNetworkError();
		}
		dialog.dismiss();
	}
}
