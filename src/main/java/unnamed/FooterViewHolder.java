package unnamed;

import android.view.View;

/**
 * Holder for the recommend-user footer, which binds no data.
 */
class FooterViewHolder extends BaseViewHolder
{

   final RecommendUserAdapter adapter;

   FooterViewHolder(RecommendUserAdapter adapter, View itemView)
   {
      super(itemView);
      this.adapter = adapter;
   }

   @Override
   protected int getHolderType()
   {
      return 0;
   }
}
