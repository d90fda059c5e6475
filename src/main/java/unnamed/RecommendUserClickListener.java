/*
 * Opens the recommended-users screen with the friend-recommendation title, using the fragment's
 * activity and string resources at tap time.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.subscription.RecommendUserActivity;

class RecommendUserClickListener implements View.OnClickListener {

    final UserFriendFragment fragment;

    RecommendUserClickListener(UserFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RecommendUserActivity.start(fragment.getActivity(), fragment.getString(R.string.title_friend_recommend));
    }
}
