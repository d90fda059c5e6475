/*
 * Dialog button listener that only dismisses its dialog; it keeps a reference to the fragment but
 * changes nothing in it.
 */
package unnamed;

import android.content.DialogInterface;

class DialogDismissClickListener2 implements DialogInterface.OnClickListener {
    final VideoCommentFragment fragment;

    DialogDismissClickListener2(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
