/*
 * Click handler for a history search entry: it replaces the search input's text with the view's
 * tag, runs the search and reports the action.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.home.search.SearchActivity;

/**
 * 历史搜索的点击事件
 */
public class HistorySearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    public HistorySearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //把tag的文字显示出来
        SearchActivity.getSearchInput(activity).getEditableText().clear();
        // The tag must be a String or the cast throws; clearing first makes this a replace rather
        // than an append.
        SearchActivity.getSearchInput(activity).getEditableText().append((String) v.getTag());
        SearchActivity.doSearch(activity);
        ReportUtil.report("search_tip_act",
                "搜索提示页面行为",
                "历史搜索记录");
    }
}
