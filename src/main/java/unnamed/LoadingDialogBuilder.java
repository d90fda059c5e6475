package unnamed;

import android.app.Activity;

/**
 * Builds a LoadingDialog: cancelable, cancel on outside touch and message are set before create.
 */
public class LoadingDialogBuilder {

    private final Activity activity;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private String message;

    public LoadingDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public LoadingDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialog create() {
        LoadingDialog dialog = new LoadingDialog(activity, message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
