/*
 * A staggered feed for a single topic whose id and text come from the fragment arguments. Creation
 * requests the topic details and the first timeline page, and later pages go through load; each
 * reply arrives as a sticky event, and only those with this fragment's topic id are removed and
 * applied. A topic with a cover picture shows it as a one-item banner; otherwise the banner and
 * extra header are hidden.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvozo.zhi.beauty.model.BannerModel;
import com.renvozo.zhi.beauty.model.TopicModel;
import com.renvozo.zhi.beauty.widget.pull2refresh.PullToRefreshRecyclerViewWithHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

@Deprecated
public class TopicFeedFragment extends StaggeredFeedFragment
{

   private long topicId;
   private String topicText;

   @Override public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // Arguments must be set; a missing extra_id reads as 0.
      topicId = getArguments().getLong("extra_id");
      topicText = getArguments().getString("extra_text");
      RequestManager.getInstance().getTopic(topicId);
      RequestManager.getInstance().getTopicTimeline(topicId, 0, 0);
   }

   @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
   public void handle(TopicModel event)
   {
      // Replies for other topics stay sticky and untouched.
      if (event.topic_id == topicId)
      {
         EventBus.getDefault().removeStickyEvent(TopicModel.class);
         if (event.success && !TextUtils.isEmpty(event.cover_pic))
         {
            BannerModel model = new BannerModel();
            model.source = event.cover_pic;
            List<BannerModel> bannerData = new ArrayList<>(1);
            bannerData.add(model);
            updateBanner2(bannerData);
         }
         else
         {
            if (bannerPager != null)
            {
               bannerPager.setVisibility(View.GONE);
            }
            // The first two items are marked changed so they rebind after the banner is hidden.
            adapter.notifyItemRangeChanged(0, 2);
            ((PullToRefreshRecyclerViewWithHeader) refreshView).setExtraHeader(false);
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
   public void handle(TopicPage event)
   {
      if (event.topicId == topicId)
      {
         EventBus.getDefault().removeStickyEvent(TopicPage.class);
         handleLoadResult(event);
      }
   }

   @Override protected void load(long id, int width, boolean prepend)
   {
      super.load(id, width, prepend);
      RequestManager.getInstance().getTopicTimeline(topicId, id, width);
   }

   @Override protected String getFeedKey()
   {
      return "/feed/topic_timeline.json";
   }

}
