/*
 * ToastCallback that shows the feedback_commited_message string as a short toast, using the stored
 * feedback activity as both context and string source.
 */
package unnamed;

import android.widget.Toast;

import com.renvozo.zhi.beauty.app.me.feedback.FeedbackActivity;

public class FeedbackSuccessToastCallback implements ToastCallback {
    final FeedbackActivity activity;

    public FeedbackSuccessToastCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        Toast.makeText(activity, activity.getString(R.string.feedback_commited_message), Toast.LENGTH_SHORT).show();
    }
}
