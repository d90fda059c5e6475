/*
 * When the share dialog is dismissed, unregisters the helper from the default EventBus and clears
 * its dialog, so the next showDialog call builds a new dialog.
 */
package unnamed;

import android.content.DialogInterface;
import org.greenrobot.eventbus.EventBus;

class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
  final ShareDialogHelper dialogHelper;

  ShareDialogDismissListener(ShareDialogHelper helper) {
    dialogHelper = helper;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (EventBus.getDefault().isRegistered(dialogHelper)) {
      EventBus.getDefault().unregister(dialogHelper);
    }
    dialogHelper.dialog = null;
  }
}
