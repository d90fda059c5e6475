/*
 * Delete button for the long-press dialog: takes the list position stored in the pressed view's
 * tag and asks the request manager to delete that message by id.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.renvozo.zhi.beauty.model.MessageModel;

class MessageDeleteClickListener implements DialogInterface.OnClickListener {
    final BaseMessageListFragment owner;
    final View view;

    MessageDeleteClickListener(BaseMessageListFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object tag = view.getTag();

        // A non-Integer tag, an unloaded list or a position at or past the list end skips the
        // request; the dialog is dismissed either way.
        if (tag != null && tag instanceof Integer && owner.model.list != null) {
            int position = (Integer) tag;

            if (position < owner.model.list.size()) {
                RequestManager.getInstance().deleteMessage(((MessageModel) owner.model.list.get(position)).message_id);
            }
        }

        dialog.dismiss();
    }
}
