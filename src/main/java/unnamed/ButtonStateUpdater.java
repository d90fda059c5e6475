/*
 * Carries a label and a flag from the countdown timer thread to the UI thread. setState stores
 * them, the activity posts this object with runOnUiThread, and run applies them to the captcha
 * button.
 */
package unnamed;

import com.renvozo.account.activity.ForgetPasswordActivity;

public class ButtonStateUpdater implements Runnable {
    final ForgetPasswordActivity activity;
    private String text;
    private boolean enabled;

    public ButtonStateUpdater(ForgetPasswordActivity activity) {
        this.activity = activity;
        this.enabled = false;
    }

    /**
     * A false flag also puts the activity's click listener back on the button.
     */
    public void setState(String text, boolean enabled) {
        this.text = text;
        if (enabled) {
            this.enabled = enabled;
        } else {
            this.enabled = enabled;
            this.activity.captchaButton.setOnClickListener(ForgetPasswordActivity.getClickListener(this.activity));
        }
    }

    @Override
    public void run() {
        this.activity.captchaButton.setText(this.text);
        // A true flag disables the button, as while the countdown runs; false enables it.
        if (this.enabled) {
            this.activity.captchaButton.setEnabled(false);
        } else {
            this.activity.captchaButton.setEnabled(true);
        }
    }
}
