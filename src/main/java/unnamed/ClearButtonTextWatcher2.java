/*
 * Text watcher that updates a ClearEditText's clear button after every edit: empty text hides the
 * button, and non-empty text shows it only while the inner field has focus.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.renvozo.account.widget.ClearEditText;

public class ClearButtonTextWatcher2 implements TextWatcher {
    final ClearEditText editText;

    public ClearButtonTextWatcher2(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            ClearEditText.getClearButton(editText).setVisibility(4);
        } else if (ClearEditText.getEditText(editText).hasFocus()) {
            ClearEditText.getClearButton(editText).setVisibility(View.VISIBLE);
        }
    }
}
