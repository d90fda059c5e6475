/*
 * Confirm-button handler for AlertDialogBuilder dialogs. It reads the builder's positiveListener
 * at click time, calls it with the dialog and which value -1, and then always dismisses the
 * dialog, even when no listener is set.
 */
package unnamed;

import android.view.View;

class PositiveClickListener
        implements android.view.View.OnClickListener
{

    final AlertDialogBuilder builder;
    final MessageDialog dialog;

    PositiveClickListener(AlertDialogBuilder builder, MessageDialog dialog)
    {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        if (builder.positiveListener != null)
        {
            builder.positiveListener.onClick(dialog, -1);
        }
        dialog.dismiss();
    }
}
