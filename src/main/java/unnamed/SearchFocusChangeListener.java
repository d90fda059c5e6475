/*
 * Focus listener for the search input: on every focus change it refreshes the action button, then
 * shows the input method when focus is gained and hides it when focus is lost.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.home.search.SearchActivity;

/**
 * 搜索文本输入框焦点的监听器
 */
public class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    public SearchFocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SearchActivity.refreshActionButton(activity);
        if (hasFocus) {
            //显示键盘
            SearchActivity.setInputMethodVisible(activity, true);
        } else {
            SearchActivity.setInputMethodVisible(activity, false);
        }
    }
}
