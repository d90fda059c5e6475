/*
 * Applies the latest countdown label and enabled state to the phone-change captcha button. The
 * timer task stores text and state through updateState from its own thread, then posts this
 * runnable to the UI thread.
 */
package unnamed;

import com.renvozo.account.activity.ChangePhoneActivity;

public class ChangePhoneCountdownRunnable implements Runnable {
    final ChangePhoneActivity activity;
    private boolean counting;
    private String text;

    public ChangePhoneCountdownRunnable(ChangePhoneActivity changePhoneActivity) {
        this.activity = changePhoneActivity;
        this.counting = false;
    }

    /**
     * The button stays disabled while counting and is enabled once the countdown has ended.
     */
    public void run() {
        ChangePhoneActivity.getCaptchaBtn(this.activity).setText(this.text);
        if (this.counting) {
            ChangePhoneActivity.getCaptchaBtn(this.activity).setEnabled(false);
        } else {
            ChangePhoneActivity.getCaptchaBtn(this.activity).setEnabled(true);
        }
    }

    public void updateState(String text, boolean counting) {
        this.text = text;
        if (counting) {
            this.counting = counting;
            return;
        }
        // When counting stops, the button gets the activity's click listener back.
        this.counting = counting;
        ChangePhoneActivity.getCaptchaBtn(this.activity).setOnClickListener(ChangePhoneActivity.getClickListener(this.activity));
    }
}
