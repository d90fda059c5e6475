/*
 * Runnable that ends a feedback submission by clearing the activity's submitting flag,
 * invalidating its options menu, then finishing the activity, in that order.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.me.feedback.FeedbackActivity;

public class FeedbackFinishRunnable implements Runnable {
    final FeedbackActivity activity;

    public FeedbackFinishRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FeedbackActivity.setSubmitting(activity, false);
        activity.invalidateOptionsMenu();
        activity.finish();
    }
}
