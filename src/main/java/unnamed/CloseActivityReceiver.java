/*
 * Broadcast receiver tied to one activity that handles CLOSE_ACTIVITY_ACTION, matched without
 * regard to case. If the activity's interactive flag is set, the activity finishes. Otherwise only
 * the flag is set, so a second such broadcast finishes it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvozo.MTFragmentActivity;

public class CloseActivityReceiver extends BroadcastReceiver {
    final MTFragmentActivity activity;

    public CloseActivityReceiver(MTFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("CLOSE_ACTIVITY_ACTION")) {
            Logger2.debug("CLOSE_ACTIVITY_ACTION = " + activity + " isCanFinish = " + MTFragmentActivity.getInteractive(activity));
            if (MTFragmentActivity.getInteractive(activity)) {
                activity.finish();
            } else {
                MTFragmentActivity.setInteractive(activity, true);
            }
        }
    }
}
