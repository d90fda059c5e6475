/*
 * Keeps the phone-change buttons in step with the phone, password and captcha inputs on every text
 * change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.renvozo.account.activity.ChangePhoneActivity;

public class ChangePhoneTextWatcher implements TextWatcher {
    final ChangePhoneActivity activity;

    public ChangePhoneTextWatcher(ChangePhoneActivity changePhoneActivity) {
        this.activity = changePhoneActivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The captcha button needs both phone and password. When both are filled, it is re-enabled
        // only at 0 or at 60 or more seconds, so typing at, say, 42 leaves the timer's disabled
        // state alone.
        if (TextUtils.isEmpty(ChangePhoneActivity.getPhoneNumEt(this.activity).getText()) || TextUtils.isEmpty(ChangePhoneActivity.getPasswordEt(this.activity).getText())) {
            ChangePhoneActivity.getCaptchaBtn(this.activity).setEnabled(false);
        } else if (this.activity.countDownSeconds <= 0 || this.activity.countDownSeconds >= 60) {
            ChangePhoneActivity.getCaptchaBtn(this.activity).setEnabled(true);
        }
        // Next needs all three fields to be non-empty, whatever the countdown.
        if (TextUtils.isEmpty(ChangePhoneActivity.getPhoneNumEt(this.activity).getText()) || TextUtils.isEmpty(ChangePhoneActivity.getPasswordEt(this.activity).getText()) || TextUtils.isEmpty(ChangePhoneActivity.getCaptchaEt(this.activity).getText())) {
            ChangePhoneActivity.getNextTv(this.activity).setEnabled(false);
        } else {
            ChangePhoneActivity.getNextTv(this.activity).setEnabled(true);
        }
    }
}
