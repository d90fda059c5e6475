/*
 * Close button of the recommendation dialog; dismissing also fires the dialog's dismiss listener,
 * and a null dialog is ignored.
 */
package unnamed;

import android.view.View;

class DismissDialogListener3 implements View.OnClickListener
{

   final SubscriptionFragment fragment;

   DismissDialogListener3(SubscriptionFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override public void onClick(View v)
   {
      if (fragment.recommendDialog != null)
      {
         fragment.recommendDialog.dismiss();
      }
   }
}
