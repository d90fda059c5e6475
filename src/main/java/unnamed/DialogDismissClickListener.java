/*
 * Click listener that dismisses the dialog it was built with, so a button inside that dialog can
 * close it without holding its own reference.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.renvozo.account.activity.PerfectInformationActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    final PerfectInformationActivity activity;
    final Dialog dialog;
    
    public DialogDismissClickListener(PerfectInformationActivity activity,
            Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
