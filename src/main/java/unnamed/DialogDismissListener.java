/*
 * Finishes the host activity when its dialog is dismissed, so the activity closes together with
 * the dialog. When debug is on, a log line is written first.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.zhi.beauty.app.common.activity.DialogActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    final DialogActivity activity;

    public DialogDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (DialogActivity.isDebug()) {
            LogUtil.debug(DialogActivity.class.getSimpleName() + ":update", "推送弹窗 onDismiss()");
        }
        activity.finish();
    }
}
