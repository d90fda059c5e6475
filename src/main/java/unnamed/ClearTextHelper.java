/*
 * Wires a clear button to an edit text: the button starts hidden, clicking it empties the field,
 * and the text and focus listeners decide when it shows.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public class ClearTextHelper {

    public static void bindClearButton(EditText editText, View clearBtn) {
        clearBtn.setVisibility(View.INVISIBLE);
        clearBtn.setOnClickListener(new ClearTextClickListener(editText));
        editText.addTextChangedListener(new ClearButtonTextWatcher(clearBtn, editText));
        // This replaces any focus listener already on the edit text, since a view keeps only one.
        editText.setOnFocusChangeListener(new ClearButtonFocusListener(editText, clearBtn));
    }
}
