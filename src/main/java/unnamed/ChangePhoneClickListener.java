/*
 * On a click, retries the phone change when the network is available; otherwise it shows the
 * activity's network error and sends no request.
 */
package unnamed;

import android.view.View;

import com.renvozo.account.activity.ChangePhoneActivity;

public class ChangePhoneClickListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    public ChangePhoneClickListener(ChangePhoneActivity changePhoneActivity) {
        this.activity = changePhoneActivity;
    }

    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            ChangePhoneActivity.retryPhoneChange(this.activity);
        } else {
            this.activity.showNetworkError();
        }
    }
}
