/*
 * Enables the next button on a base account screen only while both the phone and captcha inputs
 * hold text, rechecking on every change to the field it watches.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.renvozo.account.activity.BaseAccountActivity;

public class FormTextWatcher implements TextWatcher {
    final BaseAccountActivity activity;

    public FormTextWatcher(BaseAccountActivity baseAccountActivity) {
        this.activity = baseAccountActivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (TextUtils.isEmpty(this.activity.phoneEdit.getText()) || TextUtils.isEmpty(this.activity.captchaEdit.getText())) {
            this.activity.nextView.setEnabled(false);
        } else {
            this.activity.nextView.setEnabled(true);
        }
    }
}
