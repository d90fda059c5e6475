/*
 * Applies a countdown text and state to the phone-check activity's countdown button on the UI
 * thread, as a Runnable whose fields updateState fills in beforehand.
 */
package unnamed;

import com.renvozo.account.activity.CheckPhoneActivity;

public class VerifyCodeButtonUpdater implements Runnable {
    final CheckPhoneActivity activity;
    private String text;
    // true while the countdown runs; the button is disabled then
    private boolean enabled;

    public VerifyCodeButtonUpdater(CheckPhoneActivity activity) {
        this.activity = activity;
        enabled = false;
    }

    public void updateState(final String text, boolean enabled) {
        this.text = text;
        if (enabled) {
            this.enabled = enabled;
        } else {
            this.enabled = enabled;
            // Ending the countdown reattaches the activity's click listener, so the button can
            // send a request again.
            CheckPhoneActivity.getCountDownBtn(activity).setOnClickListener(CheckPhoneActivity.getClickListener(activity));
        }
    }

    @Override
    public void run() {
        CheckPhoneActivity.getCountDownBtn(activity).setText(text);
        if (enabled) {
            // While counting, the text gets a fixed color and the button is disabled. Afterwards a
            // color state list is restored, so the text color follows the button's pressed and
            // enabled states.
            CheckPhoneActivity.getCountDownBtn(activity).setTextColor(activity.getResources().
                    getColor(ColorIds.mta_color_828282));
            CheckPhoneActivity.getCountDownBtn(activity).setEnabled(false);
        } else {
            CheckPhoneActivity.getCountDownBtn(activity).setTextColor(activity.getResources().
                    getColorStateList(ColorIds.mta_account_btn_verify_code_text_color_sel));
            CheckPhoneActivity.getCountDownBtn(activity).setEnabled(true);
        }
    }
}
