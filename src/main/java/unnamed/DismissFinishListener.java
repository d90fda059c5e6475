/*
 * Dialog button handler that dismisses the dialog and then finishes the UserInfoActivity it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.account.activity.UserInfoActivity;

/**
 * 退出页面dialog监听器
 *
 */

public class DismissFinishListener implements DialogInterface.OnClickListener {
	final UserInfoActivity ac;

	public DismissFinishListener(UserInfoActivity activity) {
		ac = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ac.finish();
	}
}
