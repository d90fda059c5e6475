/*
 * Requests a verification code for the external-account phone binding when a network connection is
 * available. Otherwise it shows the activity's network error instead of sending the request.
 */
package unnamed;

import android.view.View;

import com.renvozo.account.activity.ExternalBindPhoneActivity;

public class ExternalBindClickListener implements View.OnClickListener {
    final ExternalBindPhoneActivity activity;

    public ExternalBindClickListener(ExternalBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            ExternalBindPhoneActivity.requestVerifyCode(activity);
        } else {
            activity.showNetworkError();
        }
    }
}
