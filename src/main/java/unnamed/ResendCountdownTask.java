/*
 * Ticks once per scheduled run on the timer thread, posting the remaining seconds to the resend
 * button through runOnUiThread until the count reaches zero. For example, with countdownSeconds at
 * 2, the runs show 2 and then 1. The third run cancels the task, resets the count to 60 and
 * restores the resend text.
 */
package unnamed;

import com.renvozo.account.activity.ExternalBindPhoneActivity;

import java.util.TimerTask;

public class ResendCountdownTask extends TimerTask {
    final ExternalBindPhoneActivity activity;

    public ResendCountdownTask(ExternalBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownSeconds > 0) {
            activity.countdownHandler.update(activity.countdownSeconds + activity.getString(StringIds2.mta_second), true);
            activity.runOnUiThread(activity.countdownHandler);
            activity.countdownSeconds--;
        } else {

            ExternalBindPhoneActivity.getTimerTask(activity).cancel();

            activity.countdownSeconds = 60;
            activity.countdownHandler.update(activity.getString(StringIds2.mta_resend), false);
            activity.runOnUiThread(activity.countdownHandler);
        }
    }
}
