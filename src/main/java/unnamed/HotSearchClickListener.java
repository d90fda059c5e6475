/*
 * Click handler for a hot search entry: it copies the clicked TextView's text into the search
 * input, replacing what was there, then runs the search and reports it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.renvozo.zhi.beauty.app.home.search.SearchActivity;

/**
 * 热门搜索视频的点击监听器
 */
public class HotSearchClickListener implements View.OnClickListener {

    final SearchActivity activity;

    public HotSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 把热门搜索的文字显示出来
        SearchActivity.getSearchInput(activity).getEditableText().clear();
        // The clicked view must be a TextView, otherwise the cast throws.
        SearchActivity.getSearchInput(activity).getEditableText().append(((
                TextView) v).getText());
        SearchActivity.doSearch(activity);
        ReportUtil.report(
                "search_tip_act",
                "搜索提示页面行为",
                "热门搜索");
    }
}
