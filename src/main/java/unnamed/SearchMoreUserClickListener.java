/*
 * Click handler for the fifth, more-users slot in the search user card: opens the full user list
 * through the adapter's fragment, then reports the click.
 */
package unnamed;

import android.view.View;

class SearchMoreUserClickListener implements View.OnClickListener {
    final SearchMediaResultAdapter adapter;

    SearchMoreUserClickListener(SearchMediaResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.openMoreUsers();
        ReportUtil.report("search_result_act", "搜索结果页面行为", "更多");
    }
}
