/*
 * Shows the recommendation fragment's user list plus one footer row after the last user. Positions
 * below the list size get the parent class's user holders and binding; the position equal to the
 * list size gets a footer holder that is never bound. Every call reads the fragment's current
 * model, so counts follow the page last loaded.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.model.UserModel;

class RecommendUserAdapter extends UserListAdapter2
{

   final RecommendUserFragment fragment;
   private final int normalViewType;
   private final int footerViewType;

   RecommendUserAdapter(RecommendUserFragment fragment)
   {
      super(fragment);
      this.fragment = fragment;
      final int viewTypeBaseIndex = 0;
      normalViewType = viewTypeBaseIndex + 0;
      footerViewType = viewTypeBaseIndex + 1;
   }

   @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
   {
      bindHolder((BaseUserViewHolder) holder, position);
   }

   @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
   {
      return createHolder(parent, viewType);
   }

   @Override public int getItemCount()
   {
      // A null or empty list shows nothing, not even the footer; 3 users give 4 rows, with
      // position 3 as the footer.
      return fragment.model.list == null || fragment.model.list.size() == 0 ? 0 : fragment.model.list.size() + 1;
   }

   @Override public int getItemViewType(int position)
   {
      return position == fragment.model.list.size() ? footerViewType : normalViewType;
   }

   @Override public long getItemId(int position)
   {
      // The footer reports id 0; users report their own id.
      return position == fragment.model.list.size() ? 0 : fragment.model.list.get(position).getId();
   }

   @Override public BaseUserViewHolder createHolder(ViewGroup parent, int viewType)
   {
      final BaseUserViewHolder holder;
      if (viewType == normalViewType)
      {
         holder = super.createHolder(parent, viewType);
      }
      else
      {
         View footerView = View.inflate(parent.getContext(), R.layout.item_recommend_user_footer, null);
         footerView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
         holder = new FooterViewHolder(this, footerView);
      }
      return holder;
   }

   @Override public void bindHolder(BaseUserViewHolder holder, int position)
   {
      // Skips the footer position, leaving its inflated layout unchanged.
      if (position < fragment.model.list.size())
      {
         super.bindHolder(holder, position);
      }
   }
}
