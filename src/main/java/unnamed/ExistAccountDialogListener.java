/*
 * Positive-button handler for the account-exists dialog. It reaches RegisterActivity through the
 * RegisterExistAccountCallback that created it and calls goToLogin with true.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.account.activity.RegisterActivity;

class ExistAccountDialogListener implements DialogInterface.OnClickListener {
    final RegisterExistAccountCallback callback;
    
    ExistAccountDialogListener(RegisterExistAccountCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegisterActivity.goToLogin(callback.activity, true);
    }
}
