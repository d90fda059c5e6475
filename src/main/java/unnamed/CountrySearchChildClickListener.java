/*
 * Handles a tap on a row in the search results list. After the same rapid-repeat guard as the full
 * list, it reads the tapped country from the activity's search adapter and passes it to the
 * activity to return and close.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.activity.MobilePhoneInternationalCodeActivity;

public class CountrySearchChildClickListener implements ExpandableListView.OnChildClickListener {
    MobilePhoneInternationalCodeActivity activity;

    public CountrySearchChildClickListener(MobilePhoneInternationalCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (MTBaseActivity.isRapidRepeat(300)) {
            return true;
        }

        // The null check is made on the main code adapter, while the row itself comes from the
        // search adapter on the next step.
        CountryCodeAdapter adapter = MobilePhoneInternationalCodeActivity.getCodeAdapter(activity);
        if(adapter == null){
            return false;
        }

        CountryInfo bean = (CountryInfo) MobilePhoneInternationalCodeActivity.getSearchAdapter(activity).getChild(groupPosition, childPosition);
        if (bean == null) {
            return false;
        }

        MobilePhoneInternationalCodeActivity.setResultAndClose(activity, bean);
        return true;
    }
}
