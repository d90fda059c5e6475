/*
 * On a negative button click, calls the builder's negative listener, if set, with BUTTON_NEGATIVE.
 * It then always dismisses, so the listener cannot keep the dialog open.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final DialogBuilder builder;
    final CustomDialog dialog;

    NegativeButtonListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
    }
}
