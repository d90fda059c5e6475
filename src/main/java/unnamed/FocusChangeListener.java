/*
 * Keeps the comment input bar in step with the edit text's focus. Gaining focus shows the bar;
 * losing it calls hideCommentInput, passing whether the edit text carries a tag.
 */
package unnamed;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final VideoCommentFragment fragment;

    FocusChangeListener(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            boolean dismissIfEmpty = fragment.commentEditText.getTag() != null;
            fragment.hideCommentInput(dismissIfEmpty);
        } else {
            fragment.commentInputBar.setVisibility(0);
        }
    }
}
