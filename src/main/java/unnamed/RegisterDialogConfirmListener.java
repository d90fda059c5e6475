/*
 * Ignores which dialog button fired and calls sendRegisterCodeWithPicture on the activity, so
 * every button it is attached to sends the code.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.account.activity.RegisterActivity;

/**
 * 对话框确认后发送验证码
 */



public class RegisterDialogConfirmListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;
    
    public RegisterDialogConfirmListener(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegisterActivity.sendRegisterCodeWithPicture(activity);
    }
}
