/*
 * Enables the next-step button only once the entered code reaches six characters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.renvozo.account.activity.CheckPhoneActivity;

public class CheckPhoneCodeWatcher implements TextWatcher {
    final CheckPhoneActivity activity;

    public CheckPhoneCodeWatcher(CheckPhoneActivity checkPhoneActivity) {
        this.activity = checkPhoneActivity;
    }

    public void afterTextChanged(Editable editable) {
        // Only the length is checked: 5 characters keep the button disabled, and 6 or more
        // characters of any kind enable it.
        if (editable.toString().length() < 6) {
            CheckPhoneActivity.getNextStepTv(this.activity).setEnabled(false);
        } else {
            CheckPhoneActivity.getNextStepTv(this.activity).setEnabled(true);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
