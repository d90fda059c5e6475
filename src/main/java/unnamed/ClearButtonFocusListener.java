/*
 * Shows the clear button when the edit text gains focus with text in it, and hides it whenever
 * focus leaves; it works alongside ClearButtonTextWatcher.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class ClearButtonFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final View clearButton;

    ClearButtonFocusListener(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus on an empty field leaves the visibility as it was.
        if (hasFocus) {
            String content = editText.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
