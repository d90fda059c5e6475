/*
 * Runs three seconds after the upload success banner appears and hides the fragment's upload tip
 * view.
 */
package unnamed;

import android.view.View;

class SuccessTipHider implements Runnable
{

   final SubscriptionFragment fragment;

   SuccessTipHider(SubscriptionFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override public void run()
   {
      fragment.uploadTipView.setVisibility(View.GONE);
   }
}
