/*
 * Enables the captcha button on a base account screen while the phone input holds any text, and
 * disables it when the input is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.renvozo.account.activity.BaseAccountActivity;

public class PhoneTextWatcher implements TextWatcher {
    final BaseAccountActivity activity;

    public PhoneTextWatcher(BaseAccountActivity baseAccountActivity) {
        this.activity = baseAccountActivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only emptiness is checked, so a single character enables the button; the number's format
        // is not checked.
        if (TextUtils.isEmpty(this.activity.phoneEdit.getText())) {
            this.activity.captchaButton.setEnabled(false);
        } else {
            this.activity.captchaButton.setEnabled(true);
        }
    }
}
