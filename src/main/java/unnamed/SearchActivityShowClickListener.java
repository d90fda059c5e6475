/*
 * Click listener that asks the search activity to refresh its search history, passing true,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.home.search.SearchActivity;

public class SearchActivityShowClickListener implements View.OnClickListener {
    final SearchActivity searchActivity;

    public SearchActivityShowClickListener(SearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchActivity.refreshHistory(searchActivity, true);
    }
}
