/*
 * A user list of recommended users: each load runs the parent's load, requests a page of
 * recommendations and reports every load after the first. The page comes back as a sticky
 * UserFollowPage, loses users marked as friends, and then goes through the shared load handling.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class RecommendUserFragment extends UserListFragment2
{

   private static final boolean DEBUG = DebugConfig.debug;

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState)
   {
      super.onViewCreated(view, savedInstanceState);
      refreshView.setScrollingWhileRefreshingEnabled(true);
   }

   @Override
   protected String getFeedKey()
   {
      return "/recommend/user.json";
   }

   @Override
   public int getLayoutId()
   {
      return R.layout.fragment_recomment_user;
   }

   @Override
   protected void load(long offset, int count, boolean isRefresh)
   {
      super.load(offset, count, isRefresh);
      RequestManager.getInstance().getRecommendUsers(offset, count, 20, false);
      if (firstLoad)
      {
         firstLoad = false;
      }
      else
      {
         ReportUtil.report("maysubpg_act", "[可能订阅的人]页面行为", "点击换一批次数");
      }
   }

   @Override
   protected ListAdapter createAdapter()
   {
      return new RecommendUserAdapter(this);
   }

   @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
   public void handle(UserFollowPage event)
   {
      // Removed up front so the same page is not delivered again when the fragment registers
      // later.
      EventBus.getDefault().removeStickyEvent(UserFollowPage.class);
      if (event.list != null)
      {
         for (int iUserModel = 0; iUserModel < event.list.size(); ++iUserModel)
         {
            if (event.list.get(iUserModel).is_friend == 1)
            {
               event.list.remove(iUserModel);
               // Steps back so the item shifted into this index is checked too; friends at 0 and 1
               // are both removed.
               --iUserModel;
            }
         }
      }
      handleLoadResult(event);
   }

   public void refreshIfIdle()
   {
      if (NetworkUtil.showNoNetworkToast())
      {
         return;
      }
      // Starts from the model's last_id, or 0 without a model, then scrolls back to the top.
      loadFrom(model != null ? model.last_id : 0);
      ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
   }
}
