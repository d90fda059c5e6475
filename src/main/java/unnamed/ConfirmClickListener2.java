/*
 * Closes its dialog, then asks RequestManager to delete the media whose id is held by the owning
 * listener's dialogHelper.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    final AccuseClickListener owner;

    ConfirmClickListener2(AccuseClickListener accuseClickListener) {
        owner = accuseClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        RequestManager.getInstance().deleteMedia(owner.dialogHelper.mediaId);
    }
}
