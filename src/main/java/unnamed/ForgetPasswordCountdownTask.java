/*
 * Timer task that drives the resend-code countdown on the captcha button, one step per run. Each
 * run goes through the activity's ButtonStateUpdater, which the task posts to the UI thread.
 */
package unnamed;

import com.renvozo.account.activity.ForgetPasswordActivity;

import java.util.TimerTask;

public class ForgetPasswordCountdownTask extends TimerTask {
    ForgetPasswordActivity activity;

    public ForgetPasswordCountdownTask(ForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // While seconds remain, the button shows, for example, 60 followed by the seconds string
        // and stays disabled; then the count drops by one.
        if (activity.countdownSeconds > 0) {
            activity.countdownHandler.setState(activity.countdownSeconds + activity.getString(StringIds2.mta_second), true);
            activity.runOnUiThread(activity.countdownHandler);
            activity.countdownSeconds -= 1;
        } else {
            // At zero the task cancels itself and resets the count to 60. It then shows the resend
            // label with the button enabled and its click listener restored.
            ForgetPasswordActivity.getTimerTask(activity).cancel();
            activity.countdownSeconds = 60;
            activity.countdownHandler.setState(activity.getString(StringIds2.mta_resend), false);
            activity.runOnUiThread(activity.countdownHandler);
        }
    }

}
