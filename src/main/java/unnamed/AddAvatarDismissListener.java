/*
 * Closes the avatar-adding screen whenever the dialog this is attached to is dismissed, whether by
 * a button, back press or cancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.account.activity.AddAvatarActivity;

public class AddAvatarDismissListener implements DialogInterface.OnDismissListener {
    final AddAvatarActivity activity;

    public AddAvatarDismissListener(AddAvatarActivity addAvatarActivity) {
        this.activity = addAvatarActivity;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
