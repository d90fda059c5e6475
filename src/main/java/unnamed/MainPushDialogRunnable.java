/*
 * Runnable that, when run, logs in debug builds, clears the main activity's push-showing flag and
 * then starts DialogActivity with code 1 and the push data it was built with.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.common.activity.DialogActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;
import com.renvozo.zhi.beauty.model.PushModel;

public class MainPushDialogRunnable implements Runnable {
    final MainActivity activity;
    final PushModel.Data pushData;

    public MainPushDialogRunnable(MainActivity activity, PushModel.Data pushData) {
        this.activity = activity;
        this.pushData = pushData;
    }

    @Override
    public void run() {
        if (MainActivity.isDebug()) {
            LogUtil.debug("MainActivity:update", "DialogActivity.launch()");
        }

        MainActivity.setPushShowing(activity, false);

        DialogActivity.start(activity, 1, pushData);
    }
}
