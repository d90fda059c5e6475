/*
 * Focus listener for a ClearEditText: on gaining focus it shows the clear button only if the inner
 * field already holds text, and on losing focus it always hides the button.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.renvozo.account.widget.ClearEditText;

public class ClearButtonFocusListener2 implements View.OnFocusChangeListener {
    final ClearEditText editText;

    public ClearButtonFocusListener2(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(ClearEditText.getEditText(editText).getText().toString())) {
                ClearEditText.getClearButton(editText).setVisibility(View.VISIBLE);
            }
        } else {
            // Visibility 4 is View.INVISIBLE, so the hidden button keeps its layout space.
            ClearEditText.getClearButton(editText).setVisibility(4);
        }
    }
}
