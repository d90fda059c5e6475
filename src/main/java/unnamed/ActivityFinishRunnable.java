/*
 * Runnable that finishes the captured MobilePhoneInternationalCodeActivity when run, so closing
 * the screen can be posted or scheduled as a task.
 */
package unnamed;

import com.renvozo.account.activity.MobilePhoneInternationalCodeActivity;

public class ActivityFinishRunnable implements Runnable {
    final MobilePhoneInternationalCodeActivity activity;
    
    public ActivityFinishRunnable(MobilePhoneInternationalCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
