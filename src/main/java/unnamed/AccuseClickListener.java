/*
 * Handles a tap on the report button of the share dialog. Depending on the helper's dialog type,
 * it opens the complaint screen for a media item or a user, or asks for confirmation before
 * refusing comments. Then it closes the share dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.renvozo.zhi.beauty.app.common.activity.ComplainActivity;

public class AccuseClickListener implements View.OnClickListener {
  final ShareDialogHelper dialogHelper;

  public AccuseClickListener(ShareDialogHelper helper) {
    dialogHelper = helper;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.dialog_accuse) {
      View root = (View) v.getParent();
      Activity activity = (Activity) root.getContext();

      // Types 1 and 4 both pass mediaId, which for type 4 holds a user id, as bindAccuseView
      // shows. Type 3 and any other type do nothing here.
      switch (dialogHelper.dialogType) {
        case 1:
          ComplainActivity.start(activity, "media", String.valueOf(dialogHelper.mediaId));
          break;
        case 2:
          DialogBuilder varifyDialog = new DialogBuilder(activity);
          varifyDialog.setTitle(R.string.dialog_title_refuse_comment);
          varifyDialog.setPositiveButton(R.string.dialog_confirm_refuse_comment,
                  new ConfirmClickListener2(this));
          varifyDialog.setNegativeButton(R.string.dialog_button_cancel, new CancelClickListener(this));
          varifyDialog.show();
          break;
        case 4:
          ComplainActivity.start(activity, "user", String.valueOf(dialogHelper.mediaId));
          break;
      }
    }
    // Dismissing runs ShareDialogDismissListener, which clears the helper's dialog reference.
    if (dialogHelper.dialog != null && dialogHelper.dialog.isShowing()) {
      dialogHelper.dialog.dismiss();
    }
  }
}
