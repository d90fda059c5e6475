/*
 * Refresh button of the recommendation dialog: if showNoNetworkToast returns false, it requests
 * new recommended users and reports the tap.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{

   final SubscriptionFragment fragment;

   RefreshClickListener(SubscriptionFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override public void onClick(View v)
   {
      if (NetworkUtil.showNoNetworkToast())
      {
         return;
      }
      fragment.fetchRecommendUsers();
      ReportUtil.report("maysubpg_act", "[可能订阅的人]页面行为", "点击换一批次数");
   }
}
