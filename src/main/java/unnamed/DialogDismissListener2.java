/*
 * When the recommendation dialog closes, loads the first feed page if the feed list is null or
 * empty, then shows an upload left stuck as failed.
 */
package unnamed;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnDismissListener
{

   final SubscriptionFragment fragment;

   DialogDismissListener2(SubscriptionFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override public void onDismiss(DialogInterface dialog)
   {
      if (fragment.model.list == null || fragment.model.list.size() == 0)
      {
         fragment.loadFirstPage();
      }
      fragment.retryLastFailedUpload();
   }
}
