/*
 * Keeps the clear button's visibility in step with the field's text after every edit. The button
 * is hidden once the text is empty, and non-empty text shows it only while the field has focus.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

final class ClearButtonTextWatcher implements TextWatcher {
    final View clearButton;
    final EditText editText;

    ClearButtonTextWatcher(View clearButton, EditText editText) {
        this.clearButton = clearButton;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            clearButton.setVisibility(View.INVISIBLE);
        } else if (editText.hasFocus()) {
            clearButton.setVisibility(View.VISIBLE);
        }
    }
}
