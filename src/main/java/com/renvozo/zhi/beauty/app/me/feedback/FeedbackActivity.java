package com.renvozo.zhi.beauty.app.me.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.common.activity.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FeedbackErrorToastCallback;
import unnamed.FeedbackFinishRunnable;
import unnamed.FeedbackSuccessToastCallback;
import unnamed.NetworkUtil;
import unnamed.RequestManager;
import unnamed.ResultInfo;

/**
 * Feedback: a message and an optional contact, sent to {@code /common/feedback.json} from the toolbar's menu. An
 * empty message is refused here, and without a network nothing is sent; while a message is being sent the menu is
 * disabled. Once the server takes it the screen closes; if it fails the screen stays, with the message, to try again.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText contentEdit;
    private EditText contactEdit;
    private boolean submitting;

    public static void setSubmitting(FeedbackActivity activity, boolean submitting) {
        activity.submitting = submitting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        registerEventBus = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initToolbar(R.id.toolbar, getString(R.string.setting_feedback));
        contentEdit = (EditText) findViewById(R.id.edit_text_feedback_content);
        contactEdit = (EditText) findViewById(R.id.edit_text_feedback_contact);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        menu.findItem(R.id.menu_feedback_send).setEnabled(!submitting);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_feedback_send) {
            return super.onOptionsItemSelected(item);
        }
        String content = contentEdit.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(this, R.string.feedback_content_empty, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            new FeedbackErrorToastCallback(this).show();
            return true;
        }
        submitting = true;
        invalidateOptionsMenu();
        RequestManager.getInstance().sendFeedback(content, contactEdit.getText().toString().trim());
        return true;
    }

    /** The answer to the feedback sent (FeedbackCallback). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(ResultInfo result) {
        if (result.startTime != 0) { // a deleted comment's answer (DeleteCommentCallback)
            return;
        }
        if (result.success) {
            new FeedbackSuccessToastCallback(this).show();
            new Handler().postDelayed(new FeedbackFinishRunnable(this), 1000);
        } else {
            new FeedbackErrorToastCallback(this).show();
            submitting = false;
            invalidateOptionsMenu();
        }
    }
}
