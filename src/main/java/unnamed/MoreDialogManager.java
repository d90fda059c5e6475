package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.renvozo.zhi.beauty.app.common.activity.ComplainActivity;

/**
 * The "more" menu of a feed item's screen: type 2 (the viewer is its author) offers deleting it, type 1 (anyone else)
 * offers reporting it.
 */
public class MoreDialogManager {

    private static final MoreDialogManager instance = new MoreDialogManager();

    public static MoreDialogManager getInstance() {
        return instance;
    }

    public Dialog show(final Activity activity, final int type, final long mediaId) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(type == 2 ? R.string.action_delete : R.string.complain)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (type == 2) {
                                    RequestManager.getInstance().deleteMedia(mediaId);
                                } else {
                                    ComplainActivity.start(activity, "media", String.valueOf(mediaId));
                                }
                            }
                        })
                .create();
        dialog.show();
        return dialog;
    }
}
