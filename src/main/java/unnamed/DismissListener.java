/*
 * Callback that LoadingDialogFragment invokes after its dialog is dismissed, passing that dialog.
 */
package unnamed;

import android.content.DialogInterface;

public interface DismissListener
{

    void onDismiss(DialogInterface dialoginterface);
}
