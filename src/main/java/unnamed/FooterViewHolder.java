/*
 * Holder for the recommendation list's footer row, which is never bound to a user; its
 * subscribe-button id is 0.
 */
package unnamed;

import android.view.View;

class FooterViewHolder extends BaseUserViewHolder
{

   final RecommendUserAdapter adapter;

   FooterViewHolder(RecommendUserAdapter adapter, View itemView)
   {
      super(itemView);
      this.adapter = adapter;
   }

   @Override
   protected int getSubscribeButtonId()
   {
      return 0;
   }
}
