/*
 * Dialog button listener that parses the push data's ot field as a Uri and passes it to
 * NullActivity.handleUri. The dialog is dismissed only after handleUri returns.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.renvozo.zhi.beauty.app.common.activity.DialogActivity;
import com.renvozo.zhi.beauty.app.common.activity.NullActivity;
import com.renvozo.zhi.beauty.model.PushModel.Data;

public class PushDialogClickListener implements DialogInterface.OnClickListener {
    final DialogActivity activity;
    final Data pushData;

    public PushDialogClickListener(DialogActivity activity, Data pushData) {
        this.activity = activity;
        this.pushData = pushData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NullActivity.handleUri(activity, Uri.parse(pushData.ot));
        dialog.dismiss();
    }
}
