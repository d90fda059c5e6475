/*
 * Timer task that counts down the resend delay on RegisterActivity. Each run while
 * countdownSeconds is positive pushes the remaining seconds into countdownTask, posts it to the UI
 * thread and decrements the counter. At zero it cancels the presenter's task, resets the counter
 * to 60 and posts the resend label with false.
 */
package unnamed;

import com.renvozo.account.activity.RegisterActivity;

import java.util.TimerTask;

public class RegisterCountdownTask extends TimerTask {
    final RegisterActivity activity;
    
    public RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.countdownSeconds > 0) {
            // update is called on the timer thread; the label only reaches the view when
            // countdownTask runs on the UI thread.
            activity.countdownTask.update(activity.countdownSeconds + activity.getString(StringIds2.mta_second), true);
            activity.runOnUiThread(activity.countdownTask);
            activity.countdownSeconds--;
        } else {
            RegisterActivity.getPresenter(activity).cancel();
            activity.countdownSeconds = 60;
            activity.countdownTask.update(activity.getString(StringIds2.mta_resend), false);
            activity.runOnUiThread(activity.countdownTask);
        }
    }
}
