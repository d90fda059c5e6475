/*
 * Placeholder click handler for the share buttons: every tap shows the hint_coming_soon toast,
 * whatever view was tapped.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

class ToastClickListener implements View.OnClickListener {
  final ShareDialogHelper dialogHelper;
  final Activity activity;

  ToastClickListener(ShareDialogHelper helper, Activity activity) {
    dialogHelper = helper;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Toast.makeText(activity, R.string.hint_coming_soon, Toast.LENGTH_SHORT).show();
  }
}
