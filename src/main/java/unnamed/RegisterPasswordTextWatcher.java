/*
 * Keeps RegisterActivity's next-step button enabled only while the captcha field holds text.
 * beforeTextChanged sets it from the text as it was before an edit, and afterTextChanged sets it
 * again once the edit is applied, so the later call decides the final state.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.renvozo.account.activity.RegisterActivity;

public class RegisterPasswordTextWatcher implements TextWatcher {
    final RegisterActivity activity;
    
    public RegisterPasswordTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // This runs before the edit is applied, so on its own it would lag one keystroke behind;
        // for example, typing the first character leaves the button disabled until
        // afterTextChanged runs.
        if (TextUtils.isEmpty(RegisterActivity.getCaptchaEt(activity).getText())
                || TextUtils
                        .isEmpty(RegisterActivity.getCaptchaEt(activity).getText())) {
            RegisterActivity.getNextStepBtn(activity).setEnabled(false);
        } else {
            RegisterActivity.getNextStepBtn(activity).setEnabled(true);
        }
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the change is applied, so the button follows the current text.
        RegisterActivity.getNextStepBtn(activity).setEnabled(
                !TextUtils.isEmpty(RegisterActivity.getCaptchaEt(activity).getText()));
    }
}
