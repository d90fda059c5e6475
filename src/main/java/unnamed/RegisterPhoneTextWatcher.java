/*
 * Enables RegisterActivity's captcha button only while the phone number field holds text. It
 * re-checks on every edit in onTextChanged, after the new text is in place, so deleting the last
 * digit disables the button at once. It reads the field through the activity rather than the
 * CharSequence it is given.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.renvozo.account.activity.RegisterActivity;

public class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;
    
    public RegisterPhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(RegisterActivity
                .getPhoneNumEt(activity).getText())) {
            RegisterActivity.getCaptchaBtn(activity).setEnabled(false);
        } else {
            RegisterActivity.getCaptchaBtn(activity).setEnabled(true);
        }
        
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
    
}
