/*
 * Click handler that requests a voice code through sendVoiceCode when NetworkUtil reports a
 * network, and otherwise calls showNetworkError without sending anything.
 */
package unnamed;

import android.view.View;

import com.renvozo.account.activity.RegisterActivity;

public class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    
    public RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            RegisterActivity.sendVoiceCode(activity);
        } else {
            activity.showNetworkError();
        }
    }
}
