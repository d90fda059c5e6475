package unnamed;

import android.content.DialogInterface;

import com.renvozo.zhi.beauty.app.me.activity.MessageActivity;

/**
 * Confirm button of the delete-all dialog: clears the messages of the tab on screen, as the clear of a single message
 * screen does.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MessageActivity activity;
    final MessageTab tab;

    public DeleteConfirmListener(MessageActivity activity, MessageTab tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestManager.getInstance().clearMessages(tab.getMessageType());
        dialog.dismiss();
    }
}
