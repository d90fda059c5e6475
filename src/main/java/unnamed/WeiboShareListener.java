/*
 * Turns Weibo share status callbacks into toasts, and logs each callback when debug output is on.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

final class WeiboShareListener extends PlatformActionListener {
    final Activity activity;

    WeiboShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(SharePlatform platform, int action, ShareResult resultMsg, Object... objects) {
        if (DebugConfig.debug) {
            LogUtil.debug("ShareUtil", "onStatus() called with: platform = [" + platform + "], action = [" + action + "], resultMsg = [" + resultMsg + "], objects = [" + objects + "]" + (resultMsg != null ? ", #" + resultMsg.getCode() + ": " + resultMsg.getMessage() : ""));
        }

        // A null result shows nothing. Code 0 shows the logged toast and 1008 shows the
        // account-failed toast; any other code shows nothing.
        if (null != resultMsg) {
            if (resultMsg.getCode() == 0) {
                Toast.makeText(activity, activity.getString(R.string.toast_logged), Toast.LENGTH_SHORT).show();
            } else if (1008 == resultMsg.getCode()) {
                Toast.makeText(activity, activity.getString(R.string.toast_account_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
