/*
 * Click handler that calls the activity's clearHistory, then removes every view from the history
 * container and hides the history footer with GONE, so it takes no layout space.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.home.search.SearchActivity;

public class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity searchActivity;

    public SearchClearClickListener(SearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onClick(View view) {
        searchActivity.clearHistory();
        SearchActivity.getHistoryContainer(searchActivity).removeAllViews();
        SearchActivity.getHistoryFooter(searchActivity).setVisibility(View.GONE);
    }
}
