/*
 * Gives code that updates follower counts the follow-count text view inside the container's i-th
 * child, so rows of a plain ViewGroup can be reached by position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class ChildTextProvider implements TextViewLocator
{

   final SubscriptionFragment fragment;
   final ViewGroup container;

   ChildTextProvider(SubscriptionFragment fragment, ViewGroup container)
   {
      this.fragment = fragment;
      this.container = container;
   }

   @Override public TextView findFollowerView(int i)
   {
      View child = container.getChildAt(i);
      return (TextView) child.findViewById(R.id.id_follow);
   }
}
