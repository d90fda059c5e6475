/*
 * Dialog helpers. One turns a dialog into a full-width sheet anchored to the bottom with its own
 * window animation. The other shows a message dialog with a single OK button that dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtils {

    /**
     * Apply bottom_sheet_window to Dialog.
     *
     * @param dialog
     */
    public static void applyBottomSheetWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(StyleRes.mta_popup_bottom);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The width comes from the system display metrics, so the window spans the full screen
        // width in pixels.
        wlp.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        window.setAttributes(wlp);
    }

    /**
     * Returns null for a null activity; otherwise returns the dialog, already shown.
     */
    public static MessageDialog showMessageDialog(Activity activity, int message) {
        if (activity == null) {
            return null;
        }
        MessageDialog dialog;
        dialog = new AlertDialogBuilder(activity)
                .setMessage(activity.getString(message))
                .setPositiveButton(activity.getString(StringIds2.mta_ok), new DismissDialogClickListener())
                .create();
        dialog.show();
        return dialog;
    }
}
