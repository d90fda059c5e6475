/*
 * Reports the outcome of a Facebook share to the user with a toast, and logs every status callback
 * when debug output is on.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

final class FacebookShareListener2 extends PlatformActionListener {
    final Activity activity;

    FacebookShareListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(SharePlatform platform, int action, ShareResult resultMsg, Object... objects) {
        if (DebugConfig.debug) {
            LogUtil.debug("ShareUtil", "onStatus() called with: platform = [" + platform + "], action = [" + action + "], resultMsg = [" + resultMsg + "], objects = [" + objects + "]" + (resultMsg != null ? ", #" + resultMsg.getCode() + ": " + resultMsg.getMessage() : ""));
        }

        // Only action 6004 is acted on. Code 0 shows the logged toast, -1008 shows the
        // account-failed toast, and any other code or action shows nothing.
        if (6004 == action) {
            if (resultMsg.getCode() == 0) {
                Toast.makeText(activity, activity.getString(R.string.toast_logged), Toast.LENGTH_SHORT).show();
            } else if (-1008 == resultMsg.getCode()) {
                Toast.makeText(activity, activity.getString(R.string.toast_account_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
