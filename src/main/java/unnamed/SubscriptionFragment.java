/*
 * The subscription feed screen: it loads the friend timeline only for a signed-in user and
 * receives pages, resets, upload progress and recommendation replies as sticky EventBus events on
 * the main thread. The first non-empty recommendation reply builds a top-anchored dialog whose
 * rows RecommendUserBinder fills with at most five users; later replies refill it while it shows.
 * The upload banner shows progress, success or failure and hides itself three seconds after
 * success or failure.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvozo.zhi.beauty.app.login.LoginGuideActivity;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.BaseListModel;
import com.renvozo.zhi.beauty.widget.SubscribeButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscriptionFragment extends VideoListFragment
{

   private static final boolean DEBUG12 = DebugConfig.debug;
   View uploadTipView;
   private TextView uploadStatusText;
   private ProgressBar uploadProgressBar;
   /**
    * Null until the first non-empty mode-0 recommendation reply; the close button and visibility
    * changes dismiss it.
    */
   Dialog recommendDialog;
   /**
    * Dialog content root holding the close and refresh buttons and the row layout that
    * fillUserList fills.
    */
   private ViewGroup userListContainer;
   /**
    * Last recommendation reply taken while visible; onResume replays it, though showRecommendUsers
    * ignores it unless the dialog shows, and a ClassRegistry reset clears it.
    */
   private UserFanPage pendingEvent;
   private RecommendUserBinder userListBinder;
   /**
    * Cleared when the first recommendation fetch starts, so onCreate and the ClassRegistry handler
    * fetch at most once between them.
    */
   private boolean needsInitialLoad = true;
   /**
    * Cleared by the first mode-0 reply, which builds the dialog unless its list is empty; later
    * replies only refill.
    */
   private boolean firstDialogPending = true;

   public SubscriptionFragment()
   {
      // onCreate loads the first page itself, and only for a signed-in user.
      autoLoad = false;
      // Its pages, the sign-in and the upload state arrive as sticky events.
      eventBusEnabled = true;
      stickyEvent = true;
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // Signed out, nothing loads here; once the page is shown setUserVisibleHint shows an empty
      // list and opens the login guide.
      if (UserManager.hasUser())
      {
         loadFirstPage();
         if (needsInitialLoad && NetworkUtil.isNetworkAvailable())
         {
            needsInitialLoad = false;
            fetchRecommendUsers();
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      if (rootView == null)
      {
         rootView = inflater.inflate(R.layout.fragment_subscription, container, false);
      }
      return rootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState)
   {
      super.onViewCreated(view, savedInstanceState);
      uploadTipView = view.findViewById(R.id.id_upload_tip);
      uploadProgressBar = (ProgressBar) view.findViewById(R.id.id_upload_progress);
      uploadStatusText = (TextView) view.findViewById(R.id.id_upload_progress_text);
   }

   @Override
   public void onResume()
   {
      super.onResume();
      if (pendingEvent != null)
      {
         showRecommendUsers(pendingEvent);
      }
   }

   @Override protected String getFeedKey()
   {
      return "/feed/friend_timeline.json";
   }

   @Override protected void load(long lastId, int width, boolean prepend)
   {
      super.load(lastId, width, prepend);
      // Signed out, no request is sent and the pull-to-refresh is completed at once so its
      // indicator does not stay on.
      if (UserManager.hasUser())
      {
         RequestManager.getInstance().getFriendTimeline(lastId, width);
      }
      else
      {
         refreshView.onRefreshComplete();
      }
   }

   @Override protected void onEmptyViewCreated(View emptyView)
   {
      emptyView.findViewById(R.id.id_empty_header).setOnClickListener(new HeaderClickListener(this));
   }

   @Override protected int getEmptyLayoutRes()
   {
      return R.layout.empty_view_subscription;
   }

   @Override public void setUserVisibleHint(boolean isVisibleToUser)
   {
      super.setUserVisibleHint(isVisibleToUser);
      if (isVisibleToUser)
      {
         // The feed becomes an empty page and the login guide opens with the subscription source
         // tag; nothing below runs.
         if (!UserManager.hasUser())
         {
            handleLoadResult(new BaseListModel<VideoModel>(new ArrayList<>(0), 0, 0));
            LoginGuideActivity.startWithSource(getActivity(), "extra_from_subscription");
            return;
         }
         RequestManager.getInstance().clearUnread("subscribe");
         // A reply left sticky while the page was hidden is handled now; super.setUserVisibleHint
         // already ran, so the handler's visibility check passes.
         UserFanPage stickyEvent = EventBus.getDefault().getStickyEvent(UserFanPage.class);
         if (stickyEvent != null)
         {
            if (DEBUG12)
            {
               LogUtil.debug("SubscriptionFragment",
                             "拉取推荐用户的回调: 发现之前没有处理的回调，现在处理:)");
            }
            handle(stickyEvent);
         }
         else
         {
            // The stale-upload check runs here only when no pending reply was found.
            retryLastFailedUpload();
         }
      }
      else if (recommendDialog != null && recommendDialog.isShowing())
      {
         recommendDialog.dismiss();
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
   public void handle(ClassRegistry event)
   {
      // Runs once per fragment class for each registry event: the first delivery registers the
      // class, empties the feed, drops the pending reply and reloads for a signed-in user;
      // redeliveries change nothing.
      if (!event.isRegistered(getClass()))
      {
         event.register(getClass());
         model = new BaseListModel<VideoModel>(null, 0, 0);
         adapter.notifyDataSetChanged();
         pendingEvent = null;
         if (UserManager.hasUser())
         {
            loadFirstPage();
         }
         if (needsInitialLoad && UserManager.hasUser() && NetworkUtil.isNetworkAvailable())
         {
            needsInitialLoad = false;
            fetchRecommendUsers();
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
   public void handle(FeedPage event)
   {
      // The sticky copy is removed before use so a later registration does not apply the page
      // twice.
      EventBus.getDefault().removeStickyEvent(FeedPage.class);
      handleLoadResult(event);
   }

   @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
   public void handle(UserFanPage event)
   {
      // A hidden or detached fragment leaves the reply sticky; setUserVisibleHint handles it once
      // the page is shown.
      if (isDetached() || !getUserVisibleHint())
      {
         if (DEBUG12)
         {
            LogUtil.debug("SubscriptionFragment",
                          "拉取推荐用户的回调：可惜当前不在订阅页");
         }
         return;
      }
      if (DEBUG12)
      {
         LogUtil.debug("SubscriptionFragment",
                       "拉取推荐用户的回调: 刷新！");
      }
      EventBus.getDefault().removeStickyEvent(UserFanPage.class);
      pendingEvent = event;
      // Only pull_mode 0 replies are shown here; others are just stored, though onResume still
      // passes them to showRecommendUsers.
      if (event.pull_mode == 0)
      {
         if (firstDialogPending)
         {
            firstDialogPending = false;
            // The flag is already cleared, so an empty first reply leaves recommendDialog null and
            // later mode-0 replies reach showRecommendUsers, which then does nothing.
            if (event.list == null || event.list.size() == 0)
            {
               return;
            }
            recommendDialog = new Dialog(getActivity(), R.style.RecommendUserDialogStyle);
            // Outside touches do not close it; the close button and leaving the page dismiss it.
            recommendDialog.setCanceledOnTouchOutside(false);

            userListContainer = (ViewGroup) View.inflate(getContext(), R.layout.dialog_recommend_user, null);
            userListContainer.findViewById(R.id.id_close_btn)
               .setOnClickListener(new DismissDialogListener3(this));
            userListContainer.findViewById(R.id.id_refresh_btn)
               .setOnClickListener(new RefreshClickListener(this));

            recommendDialog.setContentView(userListContainer);
            recommendDialog.setOnDismissListener(new DialogDismissListener2(this));
            Window window = recommendDialog.getWindow();
            // Anchored at the top, as wide as ScreenUtils.screenWidth and full height.
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.screenWidth;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            userListBinder = new RecommendUserBinder();
            fillUserList(event);
            recommendDialog.show();
         }
         else
         {
            showRecommendUsers(event);
         }
      }
   }

   private void showRecommendUsers(UserFanPage event)
   {
      // Acts only on an open dialog with a non-null list; an empty list shows a no-more toast and
      // keeps the current rows.
      if (userListBinder != null &&
          recommendDialog != null &&
          recommendDialog.isShowing() &&
          event.list != null)
      {
         if (event.list.size() == 0)
         {
            Toast.makeText(getContext(), R.string.recommend_no_more, Toast.LENGTH_SHORT).show();
         }
         else
         {
            fillUserList(event);
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
   public void handle(UploadState event)
   {
      // Updates the first dialog row whose tagged user id equals the event id; only on a match is
      // the sticky event removed, so an event for a user not shown stays sticky.
      if (recommendDialog != null && recommendDialog.isShowing())
      {
         ViewGroup userList =
            (ViewGroup) recommendDialog.getWindow().findViewById(R.id.id_recommend_user_list_container);
         if (userList == null)
         {
            return;
         }
         for (int iChild = 0; iChild < userList.getChildCount(); ++iChild)
         {
            View child = userList.getChildAt(iChild);
            if (child.getTag() != null)
            {
               UserModel model = (UserModel) child.getTag();
               if (model.user_id == event.id)
               {
                  EventBus.getDefault().removeStickyEvent(UploadState.class);
                  // Applies the state to the row's model, redraws its button, then
                  // applyFollowChange updates the follower text that ChildTextProvider finds by
                  // row index iChild.
                  SubscribeButton.applyState(model, event);
                  SubscribeButton button = (SubscribeButton) child.findViewById(R.id.id_follow_btn);
                  if (button != null)
                  {
                     button.refresh();
                  }
                  UserListFragment2.applyFollowChange(event, model, iChild, new ChildTextProvider(this, userList));
                  return;
               }
            }
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
   public void handle(PlaySignEvent event)
   {
      // Removed before use so it is handled once, then passed to onVideoDeleted.
      EventBus.getDefault().removeStickyEvent(PlaySignEvent.class);
      onVideoDeleted(event);
   }

   @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
   public void handle(UploadStatusManager event)
   {
      if (DEBUG12)
      {
         LogUtil.debug("SubscriptionFragment:upload",
                       "handle(UploadStatusManager event): " + event);
      }
      // While any upload runs, the banner shows the event's progress percent on the normal bar
      // without a status icon.
      if (event.getUploadingCount() != 0)
      {
         int progress = event.getProgress();
         if (DEBUG12)
         {
            LogUtil.debug("SubscriptionFragment:upload",
                          "正在上传（" + progress + "%）");
         }
         uploadTipView.setVisibility(View.VISIBLE);
         uploadProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.fragment_discovery_view_upload_bar_bg));
         uploadProgressBar.setProgress(progress);
         uploadStatusText.setText(R.string.fragment_discovery_view_upload_bar_status_uploading);
         uploadStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
      else if (event.getFinishedCount() != 0)
      {
         // With nothing running, only the entry at index 0 decides: status 3 reloads the feed and
         // shows success, 1 shows failure, 2 hides the banner; any other status changes nothing,
         // and the event is consumed in every case.
         UploadStatus summary = event.valueAt(0);
         if (summary.status == 3)
         {
            if (DEBUG12)
            {
               LogUtil.debug("SubscriptionFragment:upload",
                             "上传成功:D");
            }
            loadFirstPage();
            showUploadSuccess();
         }
         else if (summary.status == 1)
         {
            if (DEBUG12)
            {
               LogUtil.error("SubscriptionFragment:upload",
                             "上传失败:(");
            }
            showUploadFailure();
         }
         else if (summary.status == 2)
         {
            if (DEBUG12)
            {
               LogUtil.debug("SubscriptionFragment:upload",
                             "上传取消- -");
            }
            uploadTipView.setVisibility(View.GONE);
         }
         event.consume();
      }
   }

   private void showUploadSuccess()
   {
      uploadProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.fragment_discovery_view_upload_bar_bg));
      uploadProgressBar.setProgress(100);
      uploadStatusText.setText(R.string.fragment_discovery_view_upload_bar_status_upload_success);
      uploadStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upload_success, 0, 0, 0);
      uploadTipView.setVisibility(View.VISIBLE);
      // SuccessTipHider hides the banner 3000 ms later.
      uploadTipView.postDelayed(new SuccessTipHider(this), 3 * 1000);
   }

   private void showUploadFailure()
   {
      // Red bar and failure icon; FailureTipHider hides the banner 3000 ms later.
      uploadProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.fragment_discovery_view_upload_bar_bg_red));
      uploadProgressBar.setProgress(100);
      uploadStatusText.setText(R.string.fragment_discovery_view_upload_bar_status_upload_failed);
      uploadStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upload_failed, 0, 0, 0);
      uploadTipView.setVisibility(View.VISIBLE);
      uploadTipView.postDelayed(new FailureTipHider(this), 3 * 1000);
   }

   final void retryLastFailedUpload()
   {
      // An upload still flagged as running while the uploader is idle is shown as failed
      if (VideoUploadManager.isUploading())
      {
         if (VideoUploadManager.getInstance().isIdle())
         {
            if (DEBUG12)
            {
               LogUtil.error("SubscriptionFragment:upload",
                             "上次上传失败了");
            }
            // The flag is cleared first so later calls from the dismiss listener or
            // setUserVisibleHint do not show the failure again.
            VideoUploadManager.setUploading(false);
            showUploadFailure();
         }
      }
   }

   final void fetchRecommendUsers()
   {
      RequestManager.getInstance().getRecommendUsers(0, 0, 5, true);
   }

   private void fillUserList(UserFanPage event)
   {
      // Keeps at most five rows by replacing event.list with a subList of its first five items,
      // e.g. 8 users become items 0 to 4; the binder then resizes the row layout to match.
      if (event.list != null && event.list.size() > 5)
      {
         event.list = event.list.subList(0, 5);
      }
      userListBinder.bindUsers((LinearLayout) userListContainer.findViewById(R.id.id_recommend_user_list_container),
         event);
   }
}
