/*
 * When the network is available, a click asks the activity to request a verification code;
 * offline, it shows the network error and sends nothing.
 */
package unnamed;

import android.view.View;

import com.renvozo.account.activity.CheckPhoneActivity;

public class CheckPhoneClickListener implements View.OnClickListener {
    final CheckPhoneActivity activity;

    public CheckPhoneClickListener(CheckPhoneActivity checkPhoneActivity) {
        this.activity = checkPhoneActivity;
    }

    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            CheckPhoneActivity.requestVerifyCode(this.activity);
        } else {
            this.activity.showNetworkError();
        }
    }
}
