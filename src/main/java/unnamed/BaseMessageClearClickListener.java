/*
 * Dialog button handler that asks the request manager to clear every message of the type shown by
 * the activity's current message list fragment, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.zhi.beauty.app.me.activity.BaseMessageActivity;

public class BaseMessageClearClickListener implements DialogInterface.OnClickListener {
    final BaseMessageActivity activity;

    public BaseMessageClearClickListener(BaseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestManager.getInstance().clearMessages(((BaseMessageListFragment) BaseMessageActivity.getFragment(activity)).getMessageType());
        dialog.dismiss();
    }
}
