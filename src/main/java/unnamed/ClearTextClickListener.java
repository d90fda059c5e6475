/*
 * Empties the bound edit text on click. When the button is wired by ClearTextHelper, that text
 * change makes ClearButtonTextWatcher hide the button.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener implements View.OnClickListener {
    final EditText editText;

    ClearTextClickListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
