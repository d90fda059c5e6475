/*
 * Click handler that erases all text in the inner field of the ClearEditText it was built with.
 */
package unnamed;

import android.view.View;

import com.renvozo.account.widget.ClearEditText;

public class ClearTextOnClick implements View.OnClickListener {
    final ClearEditText editText;

    public ClearTextOnClick(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        ClearEditText.getEditText(editText).setText("");
    }
}
