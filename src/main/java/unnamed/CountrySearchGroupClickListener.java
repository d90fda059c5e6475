/*
 * Group-click handler for the search results list. Returning true on every click consumes it, so
 * tapping a header never expands or collapses a result group.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.renvozo.account.activity.MobilePhoneInternationalCodeActivity;

public class CountrySearchGroupClickListener implements ExpandableListView.OnGroupClickListener {
    MobilePhoneInternationalCodeActivity activity;

    public CountrySearchGroupClickListener(MobilePhoneInternationalCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
