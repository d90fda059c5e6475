/*
 * Clears focus from the CustomEditText every time it reports text through TextInputListener; the
 * text itself is ignored.
 */
package unnamed;

import com.renvozo.zhi.beauty.widget.CustomEditText;

class EditTextCallback implements TextInputListener {
    final VideoCommentFragment fragment;

    EditTextCallback(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CustomEditText editText, String text) {
        editText.clearFocus();
    }
}
