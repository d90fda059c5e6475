/*
 * Timer task for the phone-check resend delay. It reads and changes the count only through the
 * activity's static accessors and posts the label updates to the UI thread.
 */
package unnamed;

import com.renvozo.account.activity.CheckPhoneActivity;

import java.util.TimerTask;

public class CheckPhoneCountdownTask extends TimerTask {
    final CheckPhoneActivity activity;

    public CheckPhoneCountdownTask(CheckPhoneActivity checkPhoneActivity) {
        this.activity = checkPhoneActivity;
    }

    public void run() {
        // Each tick above zero shows the count plus the seconds suffix and then decrements, so a
        // start of 60 shows 60 down to 1.
        if (CheckPhoneActivity.getCountDownSeconds(this.activity) > 0) {
            CheckPhoneActivity.getResendHandler(this.activity).updateState(CheckPhoneActivity.getCountDownSeconds(this.activity) + this.activity.getString(StringIds2.mta_second), true);
            this.activity.runOnUiThread(CheckPhoneActivity.getResendHandler(this.activity));
            CheckPhoneActivity.decrementCountDown(this.activity);
            return;
        }
        // At zero, stops the stored task, resets the count to 60, and shows the resend label with
        // the button re-enabled.
        CheckPhoneActivity.getCountDownTaskOf(this.activity).cancel();
        CheckPhoneActivity.setCountDownSeconds(this.activity, 60);
        CheckPhoneActivity.getResendHandler(this.activity).updateState(this.activity.getString(StringIds2.mta_resend), false);
        this.activity.runOnUiThread(CheckPhoneActivity.getResendHandler(this.activity));
    }
}
