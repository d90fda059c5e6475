/*
 * Makes a LinearLayout hold exactly one row per user in a list model, reusing existing child views
 * and adding or removing rows to match, then binding every row. Each row keeps its UserModel as a
 * tag: tapping a row opens that user's page, and subscribe taps are reported once per user id for
 * the binder's lifetime; unsubscribes are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.list.BaseListModel;
import com.renvozo.zhi.beauty.widget.SubscribeButton;

import java.util.HashSet;
import java.util.Set;

public class RecommendUserBinder implements View.OnClickListener, OnSubscribeListener {

    /**
     * Left margin in pixels for every row's content except the last, read from resources once when
     * the class loads.
     */
    public static final int itemSpacing;

    static {
        itemSpacing = Beautyme.getInstance().getResources().getDimensionPixelSize(R.dimen.dash_size);
    }

    /**
     * User ids whose subscribe tap was already reported; later taps on the same user are not
     * counted again.
     */
    private Set<Long> subscribedUserIds = new HashSet<>();

    public void bindUsers(LinearLayout userListLayout, BaseListModel<UserModel> model) {
        int targetCount = 0;
        if(model.list != null) {
            targetCount = model.list.size();
        }
        int viewCount = userListLayout.getChildCount();
        // Extra rows are removed from the front with tags cleared first; 5 views for 3 users
        // removes the first 2.
        if(viewCount > targetCount) {
            for (int i = 0; i < viewCount - targetCount; i++) {
                userListLayout.getChildAt(0).setTag(null);
                userListLayout.removeViewAt(0);
            }
        }else if(viewCount < targetCount) {
            for(int i = 0; i < targetCount - viewCount; i++) {
                View v = View.inflate(userListLayout.getContext(), R.layout.item_recommend_user, null);
                // Missing rows are inserted at index 0; the loop below rebinds every row either
                // way.
                userListLayout.addView(v, 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        for (int i = 0; i < targetCount; i++) {
            View childAt = userListLayout.getChildAt(i);
            childAt.setOnClickListener(this);
            UserModel userModel = model.list.get(i);
            childAt.setTag(userModel);
            VideoCommentFragment.bindUser(userModel, (TextView) childAt.findViewById(R.id.id_user_name));
            UserListFragment2.setAvatar(userModel, (ImageView) childAt.findViewById(R.id.id_avatar));
            UserListFragment2.setFollowerCount(userModel, (TextView) childAt.findViewById(R.id.id_follow));
            UserListFragment2.setPlayCount(userModel, (TextView) childAt.findViewById(R.id.id_play_count));
            UserListFragment2.setDescription(userModel, (TextView) childAt.findViewById(R.id.id_user_desc));
            SubscribeButton btnFollow = (SubscribeButton) childAt.findViewById(R.id.id_follow_btn);
            // The binder is the listener, so subscribe taps reach onSubscribe below.
            btnFollow.setOnSubscribeListener(this).bind(userModel, false);
            updateItemMargin(childAt.findViewById(R.id.id_content_container), targetCount, i);
        }
    }

    protected void updateItemMargin(View layout, int targetCount, int i) {
        final boolean isLastItem = i == targetCount - 1;
        final boolean screenWidth = layout.getWidth() != 0 && layout.getWidth() == ScreenUtils.screenWidth;
        // The margin changes only when being last disagrees with the content already matching the
        // recorded screen width: the last row not at full width gets margin 0, and another row at
        // full width gets itemSpacing. A width of 0, before layout, counts as not full width.
        final boolean shouldUpdate = isLastItem ^ screenWidth;
        if(shouldUpdate) {
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            lp.leftMargin = isLastItem ? 0 : itemSpacing;
            layout.requestLayout();
        }
    }

    @Override public void onClick(View v) {
        if(v.getTag() != null) {
            UserModel user = (UserModel) v.getTag();
            UserActivity.start(v.getContext(), user.user_id);
            ReportUtil.report("maysubpg_act", "[可能订阅的人]页面行为", "点击进入个人主页次数");
        }
    }

    @Override public void onSubscribe(long userId) {
        if(!subscribedUserIds.contains(userId)) {
            subscribedUserIds.add(userId);
            ReportUtil.report("maysubpg_act", "[可能订阅的人]页面行为", "点击订阅次数");
        }
    }

    @Override public void onUnsubscribe(long userId) {

    }
}
