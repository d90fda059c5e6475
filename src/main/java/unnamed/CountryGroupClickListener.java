/*
 * Group-click handler for the country list that always returns true. This marks every header click
 * as handled, so the list neither expands nor collapses its groups.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.renvozo.account.activity.MobilePhoneInternationalCodeActivity;

public class CountryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    MobilePhoneInternationalCodeActivity activity;

    public CountryGroupClickListener(MobilePhoneInternationalCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
