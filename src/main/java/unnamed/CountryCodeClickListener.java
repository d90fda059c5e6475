/*
 * Click handler that hides the keyboard and finishes the country-code activity. If
 * isRapidRepeat(300) flags the click as a rapid repeat, it does nothing.
 */
package unnamed;

import android.view.View;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.activity.MobilePhoneInternationalCodeActivity;

public class CountryCodeClickListener implements View.OnClickListener {
    MobilePhoneInternationalCodeActivity activity;

    public CountryCodeClickListener(MobilePhoneInternationalCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MTBaseActivity.isRapidRepeat(300)) {
            MobilePhoneInternationalCodeActivity.hideKeyboardAndFinish(activity);
        }
    }
}
