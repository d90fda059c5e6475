/*
 * Shows the logged toast for Weixin share statuses with code 0, and logs every status callback
 * when debug output is on. Any non-zero code shows nothing.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

final class WeixinShareListener extends PlatformActionListener {
    final Activity activity;

    WeixinShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(SharePlatform platform, int action, ShareResult resultMsg, Object... objects) {
        if (DebugConfig.debug) {
            LogUtil.debug("ShareUtil", "onStatus() called with: platform = [" + platform + "], action = [" + action + "], resultMsg = [" + resultMsg + "], objects = [" + objects + "]" + (resultMsg != null ? ", #" + resultMsg.getCode() + ": " + resultMsg.getMessage() : ""));
        }

        // The action argument isn't checked, so any status with code 0 shows the toast.
        if (resultMsg.getCode() == 0) {
            Toast.makeText(activity, activity.getString(R.string.toast_logged), Toast.LENGTH_SHORT).show();
        } else if (1008 == resultMsg.getCode()) {
        }
    }
}
