/*
 * Builds a CustomDialog containing the progress layout, with no background dimming, placed at a
 * vertical offset of seven-twentieths of the screen height. The cancel flags set on the builder
 * are applied when create() runs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

public class UpdateDialogBuilder {

    private String message;
    private boolean canceledOnTouchOutside;
    private boolean cancelable;
    private Context context;

    public UpdateDialogBuilder(Context context) {
        // Cancelable by default, while canceledOnTouchOutside starts false.
        cancelable = true;

        this.context = context;
    }

    public UpdateDialogBuilder setMessage(String msg) {
        message = msg;
        return this;
    }

    public UpdateDialogBuilder setCanceledOnTouchOutside(boolean flag) {
        canceledOnTouchOutside = flag;
        return this;
    }

    public UpdateDialogBuilder setCancelable(boolean flag) {
        cancelable = flag;
        return this;
    }

    public CustomDialog create() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CustomDialog dialog = new CustomDialog(context, StyleRes.mta_update_dialog);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        // Inflated with no parent and set directly as the dialog's content.
        dialog.setContentView(inflater.inflate(LayoutRes.mta_dialog_progress, null));
        WindowManager.LayoutParams layoutparams = dialog.getWindow().getAttributes();
        // A dim amount of zero leaves the content behind the dialog undarkened.
        layoutparams.dimAmount = 0.0F;
        // Integer arithmetic, multiplied first: a screen height of 1920 gives 1920 * 7 / 20 = 672.
        layoutparams.y = (ScreenUtils.screenHeight * 7) / 20;
        dialog.getWindow().setAttributes(layoutparams);
        dialog.getWindow().setGravity(48);
        dialog.getWindow().addFlags(2);
        return dialog;
    }
}
