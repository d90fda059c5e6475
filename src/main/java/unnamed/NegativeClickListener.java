/*
 * Cancel-button handler for AlertDialogBuilder dialogs. It reads the builder's negativeListener at
 * click time, calls it with the dialog and which value -2, and then always dismisses the dialog,
 * even when no listener is set.
 */
package unnamed;

import android.view.View;

class NegativeClickListener
        implements android.view.View.OnClickListener
{

    final AlertDialogBuilder builder;
    final MessageDialog dialog;

    NegativeClickListener(AlertDialogBuilder builder, MessageDialog dialog)
    {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        if (builder.negativeListener != null)
        {
            builder.negativeListener.onClick(dialog, -2);
        }
        dialog.dismiss();
    }
}
