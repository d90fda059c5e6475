/*
 * Sends the user to login with the flag set to true, whichever dialog button is pressed, since the
 * button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.account.activity.ExternalBindPhoneActivity;

public class ExternalBindDialogClickListener implements DialogInterface.OnClickListener {
    final ExternalBindPhoneActivity activity;

    public ExternalBindDialogClickListener(ExternalBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ExternalBindPhoneActivity.goToLogin(activity, true);
    }

}
