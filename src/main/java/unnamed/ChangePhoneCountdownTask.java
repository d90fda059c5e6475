/*
 * Runs on each timer tick to count down the phone-change resend delay, always handing the UI work
 * to the countdown runnable on the UI thread.
 */
package unnamed;

import com.renvozo.account.activity.ChangePhoneActivity;

import java.util.TimerTask;

public class ChangePhoneCountdownTask extends TimerTask {
    final ChangePhoneActivity activity;

    public ChangePhoneCountdownTask(ChangePhoneActivity changePhoneActivity) {
        this.activity = changePhoneActivity;
    }

    public void run() {
        // While seconds remain, shows the count plus the seconds suffix and then decrements, so a
        // start of 60 shows 60 down to 1.
        if (this.activity.countDownSeconds > 0) {
            this.activity.countDownHandler.updateState(this.activity.countDownSeconds + this.activity.getString(StringIds2.mta_second), true);
            this.activity.runOnUiThread(this.activity.countDownHandler);
            ChangePhoneActivity changePhoneActivity = this.activity;
            changePhoneActivity.countDownSeconds--;
            return;
        }
        // At zero, cancels the activity's stored task, resets the counter to 60 for the next send,
        // and shows the resend label with the button re-enabled.
        ChangePhoneActivity.getCountDownTask(this.activity).cancel();
        this.activity.countDownSeconds = 60;
        this.activity.countDownHandler.updateState(this.activity.getString(StringIds2.mta_resend), false);
        this.activity.runOnUiThread(this.activity.countDownHandler);
    }
}
