/*
 * Enables the phone login button only while the password has at least six characters and the phone
 * number field is not empty. Both are re-checked on every text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.renvozo.account.activity.LoginActivity;

public class LoginTextWatcher implements TextWatcher {
    LoginActivity activity;

    public LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, a phone number with password "abc12" keeps the button disabled; typing a
        // sixth character enables it.
        if (LoginActivity.getPasswordEt(activity).getText().length() >= 6 && !TextUtils.isEmpty(LoginActivity.getPhoneNumberEt(activity).getText())) {
            LoginActivity.getPhoneLoginTv(activity).setEnabled(true);
        } else {
            LoginActivity.getPhoneLoginTv(activity).setEnabled(false);
        }
    }
}
