/*
 * Runs after each edit of the comment text. It enables send only for non-blank text, grows or
 * shrinks the bottom bar by line count, and caps the text at 60 characters. When the text is over
 * the cap, it shows a tip whose dismissal moves the cursor to the end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final VideoCommentFragment fragment;
    String lastText;

    InputTextWatcher(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A message of only spaces counts as empty, so send stays disabled.
        fragment.sendButton.setEnabled(!TextUtils.isEmpty(editable.toString().trim()));
        int lineCount = fragment.commentEditText.getLineCount();
        // The base height is 48dp in pixels; with density 3 that is 144 px.
        int minHeight = (int) (48.0f * ScreenUtils.screenDensity);
        // The bar grows only while it is exactly the base height, so extra lines don't keep
        // enlarging it. Example: 144 px and a line height of 60 give 144 + 45 = 189 px.
        if (lineCount >= 2) {
            if (fragment.commentBottomBar.getHeight() == minHeight) {
                fragment.commentBottomBar.getLayoutParams().height = minHeight + ((int) (((float) fragment.commentEditText.getLineHeight()) * 3.0f / 4.0f));
                fragment.commentBottomBar.requestLayout();
            }
        } else if (fragment.commentBottomBar.getHeight() > minHeight) {
            fragment.commentBottomBar.getLayoutParams().height = (int) (48.0f * ScreenUtils.screenDensity);
            fragment.commentBottomBar.requestLayout();
        }
        // Comments are limited to 60 characters
        Editable spannable = fragment.commentEditText.getText();
        if (spannable.length() > 60) {
            // A first overflow, such as pasting 75 characters, keeps the first 60. When lastText
            // already holds 60 characters, the earlier text is restored, dropping whatever was
            // inserted. setText re-enters this method with 60 characters, which then records
            // lastText.
            if (lastText == null || lastText.length() != 60) {
                lastText = editable.subSequence(0, 60).toString();
                fragment.commentEditText.setText(lastText);
            } else {
                fragment.commentEditText.setText(lastText);
            }
            DialogBuilder builder = new DialogBuilder(fragment.getActivity());
            builder.setTitle(R.string.auth_commit_reason_error_tip).setPositiveButton(R.string.auth_commit_confirm, new ClearInputDialogListener(this));
            CustomDialog tip4Clear = builder.create();
            tip4Clear.setOnDismissListener(new SelectionResetDismissListener(this));
            tip4Clear.show();
            return;
        }
        // This text is the fallback for the next overflow.
        lastText = spannable.toString();
    }
}
