/*
 * Cancel button for the message delete dialog: it only dismisses the dialog and leaves the message
 * list untouched.
 */
package unnamed;

import android.content.DialogInterface;

class MessageCancelClickListener implements DialogInterface.OnClickListener {
    final BaseMessageListFragment owner;

    MessageCancelClickListener(BaseMessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
