/*
 * Tapping the header of the empty subscription view opens the recommended-users screen with the
 * recommend_title string as its argument.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.subscription.RecommendUserActivity;

class HeaderClickListener implements View.OnClickListener
{

   final SubscriptionFragment fragment;

   HeaderClickListener(SubscriptionFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override public void onClick(View v)
   {
      RecommendUserActivity.start(fragment.getActivity(), fragment.getString(R.string.recommend_title));
   }
}
