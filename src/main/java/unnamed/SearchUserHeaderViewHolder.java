/*
 * View holder for the user card at adapter position 0 of the media search results: the adapter
 * fills userContainer with user slots, and the more-users button opens the full user list and
 * reports the click under the related-users label.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.renvozo.zhi.beauty.model.VideoModel;

class SearchUserHeaderViewHolder extends ParcelableViewHolder<VideoModel> implements View.OnClickListener {
    final SearchMediaResultFragment fragment;
    final LinearLayout userContainer;

    public SearchUserHeaderViewHolder(SearchMediaResultFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        this.userContainer = (LinearLayout) view.findViewById(R.id.layout_user_container);
        view.findViewById(R.id.button_more_user).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        fragment.openMoreUsers();
        ReportUtil.report("search_result_act", "搜索结果页面行为", "相关用户");
    }
}
