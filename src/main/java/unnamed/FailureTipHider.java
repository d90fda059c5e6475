/*
 * Runs three seconds after the upload failure banner appears and hides the fragment's upload tip
 * view.
 */
package unnamed;

import android.view.View;

class FailureTipHider implements Runnable
{

   final SubscriptionFragment fragment;

   FailureTipHider(SubscriptionFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override public void run()
   {
      fragment.uploadTipView.setVisibility(View.GONE);
   }
}
