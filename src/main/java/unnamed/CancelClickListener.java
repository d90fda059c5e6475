/*
 * Dismisses the dialog it is attached to when its button is pressed, and does nothing else with
 * the stored AccuseClickListener.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AccuseClickListener owner;

    CancelClickListener(AccuseClickListener accuseClickListener) {
        owner = accuseClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
