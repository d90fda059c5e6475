/*
 * Handles a tap on a country row in the full country-code list. It ignores rapid repeat taps,
 * looks the tapped entry up in the activity's code adapter, and hands it to the activity to return
 * as the result and close.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.activity.MobilePhoneInternationalCodeActivity;

public class CountryChildClickListener implements ExpandableListView.OnChildClickListener {
    MobilePhoneInternationalCodeActivity activity;

    public CountryChildClickListener(MobilePhoneInternationalCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A repeat tap that isRapidRepeat(300) flags is consumed without action.
        if (MTBaseActivity.isRapidRepeat(300)) {
            return true;
        }

        CountryCodeAdapter adapter = MobilePhoneInternationalCodeActivity.getCodeAdapter(activity);
        // Returning false leaves the click to the list's default handling when the adapter or the
        // entry is missing.
        if(adapter == null){
            return false;
        }

        CountryInfo bean = (CountryInfo) adapter.getChild(groupPosition, childPosition);
        if (bean == null) {
            return false;
        }

        MobilePhoneInternationalCodeActivity.setResultAndClose(activity, bean);
        return true;
    }
}
