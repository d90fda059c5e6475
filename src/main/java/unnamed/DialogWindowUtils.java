/*
 * Styles dialogs as full-width bottom sheets and shows a two-button confirm dialog whose positive
 * action hands the caller's flag to ConfirmClickListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底弹框样式
 *
 */
public class DialogWindowUtils {

    public static void applyDialogStyle(Dialog dialog) {
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.PhotoDialogAnim);
        WindowManager.LayoutParams attrs = win.getAttributes();
        // Width comes from the system display metrics, so the dialog spans the full screen width.
        attrs.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        win.setAttributes(attrs);
    }

    /**
     * 弹窗弹出 确定和取消 两个Button框
     */
    public static void showConfirmDialog (Activity context, boolean isLauna) {
        // The flag picks the title string and is passed on to the confirm listener; the cancel
        // button only dismisses.
        new DialogBuilder(context)
                .setTitle(isLauna ? R.string.random_title_pound_toolbar : R.string.random_title_male_toolbar)
                .setMessage(R.string.promote_message)
                .setPositiveButton(R.string.confirm_1, new ConfirmClickListener(isLauna))
                .setNegativeButton(R.string.cancel, new DismissDialogListener4())
                .show();
    }
}
