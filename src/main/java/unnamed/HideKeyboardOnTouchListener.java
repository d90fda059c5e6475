/*
 * Hides the soft keyboard on any touch, using the window token of the description edit field.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renvozo.zhi.beauty.app.videocapture.activity.PublishVideoActivity;

public class HideKeyboardOnTouchListener implements View.OnTouchListener {
    final PublishVideoActivity activity;

    public HideKeyboardOnTouchListener(PublishVideoActivity publishVideoActivity) {
        activity = publishVideoActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = PublishVideoActivity.getInputMethodManager(activity);
        imm.hideSoftInputFromWindow(PublishVideoActivity.getDescEdit(activity).getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
