/*
 * Shows the logged toast when a QQ share status arrives with code 0, and logs every status
 * callback when debug output is on.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

final class QqShareListener extends PlatformActionListener {
    final Activity activity;

    QqShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(SharePlatform platform, int action, ShareResult resultMsg, Object... objects) {
        if (DebugConfig.debug) {
            LogUtil.debug("ShareUtil", "onStatus() called with: platform = [" + platform + "], action = [" + action + "], resultMsg = [" + resultMsg + "], objects = [" + objects + "]" + (resultMsg != null ? ", #" + resultMsg.getCode() + ": " + resultMsg.getMessage() : ""));
        }

        // No action check is made, so any status with code 0 shows the toast, and other codes show
        // nothing.
        if (resultMsg.getCode() == 0) {
            Toast.makeText(activity, activity.getString(R.string.toast_logged), Toast.LENGTH_SHORT).show();
        }
    }
}
