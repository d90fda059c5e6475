/*
 * Carries the resend button's next text and state from the countdown timer thread to the UI
 * thread, where run applies them.
 */
package unnamed;

import com.renvozo.account.activity.ExternalBindPhoneActivity;

public class ResendButtonUpdater implements Runnable {
    final ExternalBindPhoneActivity activity;
    private String text;
    // true while the countdown runs; the button is disabled then
    private boolean enabled;

    public ResendButtonUpdater(ExternalBindPhoneActivity activity) {
        this.activity = activity;
        enabled = false;
    }

    public void update(final String text, boolean enabled) {
        this.text = text;
        // Leaving the countdown also reattaches the activity's click listener, which
        // ExternalBindPhoneCallback removed when the countdown started.
        if (enabled) {
            this.enabled = enabled;
        } else {
            this.enabled = enabled;
            activity.captchaButton.setOnClickListener(ExternalBindPhoneActivity.getClickListener(activity));
        }
    }

    @Override
    public void run() {
        activity.captchaButton.setText(text);
        if (enabled) {
            activity.captchaButton.setEnabled(false);
        } else {
            activity.captchaButton.setEnabled(true);
        }
    }
}
