/*
 * Reports that the text of a CustomEditText changed, passing the view and its new text.
 */
package unnamed;

import com.renvozo.zhi.beauty.widget.CustomEditText;

public interface TextInputListener {
    void onTextChanged(CustomEditText customEditText, String textString);

}
