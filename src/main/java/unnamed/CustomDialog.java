/*
 * Themed Dialog that also holds one shared back-key-blocking listener, which DialogBuilder
 * attaches when its blocking flag is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomDialog extends Dialog {
    private static final boolean debugEnabled = DebugConfig.debug;

    static DialogInterface.OnKeyListener backKeyBlocker = new BlockBackKeyListener();

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
