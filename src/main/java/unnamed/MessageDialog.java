/*
 * Themed Dialog used by AlertDialogBuilder. It also holds the single shared back-key listener that
 * the builder installs when the back key should be blocked.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialog extends Dialog
{

    static DialogInterface.OnKeyListener backKeyBlocker = new BackKeyListener();

    public MessageDialog(Context context, int themeResId)
    {
        super(context, themeResId);
    }

}
