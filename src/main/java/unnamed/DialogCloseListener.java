/*
 * Closes the share dialog when the close button is tapped, and skips the call if no dialog is
 * showing.
 */
package unnamed;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
  final ShareDialogHelper dialogHelper;

  DialogCloseListener(ShareDialogHelper helper) {
    dialogHelper = helper;
  }

  @Override
  public void onClick(View v) {
    if (dialogHelper.dialog != null && dialogHelper.dialog.isShowing()) {
      dialogHelper.dialog.dismiss();
    }
  }
}
