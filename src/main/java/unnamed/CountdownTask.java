/*
 * Keeps the label and counting flag between an update call and the run call that applies them to
 * the view.
 */
package unnamed;

import com.renvozo.account.activity.RegisterActivity;

/**
 * Applies the latest countdown text to the captcha button; update stores state and run pushes
 * it to the view.
 */
public class CountdownTask implements Runnable {

    final RegisterActivity activity;
    private String text;
    private boolean counting;

    public CountdownTask(RegisterActivity activity) {
        this.activity = activity;
        this.counting = false;
    }

    public void update(String text, boolean counting) {
        this.text = text;
        if (counting) {
            this.counting = counting;
        } else {
            this.counting = counting;
            // Ending the count attaches the activity's click listener to the button again, so
            // another code can be requested; a true flag leaves the listener as it is.
            RegisterActivity.getCaptchaBtn(activity).setOnClickListener(RegisterActivity.getClickListener(activity));
        }
    }

    @Override
    public void run() {
        RegisterActivity.getCaptchaBtn(activity).setText(text);
        // Disabled while counting, enabled again once update has passed false.
        if (counting) {
            RegisterActivity.getCaptchaBtn(activity).setEnabled(false);
        } else {
            RegisterActivity.getCaptchaBtn(activity).setEnabled(true);
        }
    }
}
