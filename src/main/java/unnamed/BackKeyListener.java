/*
 * Dialog key listener that reports the back key as handled, for both key-down and key-up, and lets
 * every other key through.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener
        implements android.content.DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyevent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
