/*
 * Dialog key listener that consumes the back key, for both its down and up events, and lets every
 * other key through.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
