/*
 * ToastCallback that shows the feedback_commited_error string as a short toast, using the stored
 * feedback activity as both context and string source.
 */
package unnamed;

import android.widget.Toast;

import com.renvozo.zhi.beauty.app.me.feedback.FeedbackActivity;

public class FeedbackErrorToastCallback implements ToastCallback {
    final FeedbackActivity activity;

    public FeedbackErrorToastCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        Toast.makeText(activity, activity.getString(R.string.feedback_commited_error), Toast.LENGTH_SHORT).show();
    }
}
