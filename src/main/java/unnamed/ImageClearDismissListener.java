/*
 * When the dialog is dismissed, clears both the bitmap and the background of the captured
 * ImageView, so the view no longer references the image it displayed.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.renvozo.account.activity.PerfectInformationActivity;

public class ImageClearDismissListener implements
        DialogInterface.OnDismissListener {
    final PerfectInformationActivity activity;
    final ImageView imageView;

    public ImageClearDismissListener(PerfectInformationActivity activity,
            ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        imageView.setImageBitmap(null);
        imageView.setBackgroundDrawable(null);
    }
}
