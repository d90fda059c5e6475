/*
 * Clears the comment edit text's focus on each touch-down (action 0 is ACTION_DOWN). Returning
 * false leaves the touch to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class TouchClearFocusListener implements View.OnTouchListener {
    final VideoCommentFragment fragment;

    TouchClearFocusListener(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == 0) {
            fragment.commentEditText.clearFocus();
        }
        return false;
    }
}
