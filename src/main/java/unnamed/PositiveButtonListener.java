/*
 * On a positive button click, calls the builder's positive listener, if set, with BUTTON_POSITIVE.
 * It then dismisses the dialog in every case, whatever the listener did.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final DialogBuilder builder;
    final CustomDialog dialog;

    PositiveButtonListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }

        dialog.dismiss();
    }
}
