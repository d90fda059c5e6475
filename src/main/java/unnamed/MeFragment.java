/*
 * Renders the "me" tab: profile summary, counts, unread message badges and entry points, with some
 * entries shown only for famous users. refreshPage asks RequestManager for the current user and
 * common config when someone is logged in, then redraws at once from the locally held user and
 * unread counts. EventBus handlers on the main thread redraw the matching part when user info,
 * unread-clear or config events arrive. The firstResume flag, shared by onResume and
 * setUserVisibleHint, keeps them from refreshing before the first resume, since onViewCreated
 * already refreshes. Every click first requires a logged-in user, then opens the matching screen
 * and reports the action with the user's famous or ordinary type.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.account.activity.UserInfoActivity;
import com.renvozo.album.activity.AlbumActivity;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.app.common.activity.WebViewActivity;
import com.renvozo.zhi.beauty.app.login.LoginGuideActivity;
import com.renvozo.zhi.beauty.app.me.activity.DraftActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageCommentActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageFollowActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageLikeActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageSystemActivity;
import com.renvozo.zhi.beauty.app.me.activity.UserFollowerActivity;
import com.renvozo.zhi.beauty.app.me.activity.UserFollowingActivity;
import com.renvozo.zhi.beauty.app.me.activity.UserLikedOrCommentedVideoActivity;
import com.renvozo.zhi.beauty.app.me.activity.UserPublishedVideoActivity;
import com.renvozo.zhi.beauty.app.me.setting.AboutActivity;
import com.renvozo.zhi.beauty.app.me.setting.SettingActivity;
import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;
import com.renvozo.zhi.beauty.app.push.GeTuiReceiver;
import com.renvozo.zhi.beauty.app.subscription.RecommendUserActivity;
import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;
import com.renvozo.zhi.beauty.model.CommonConfigModel;
import com.renvozo.zhi.beauty.model.UserModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends EventRegisteringFragment implements View.OnClickListener {

    private static final boolean DEBUG = DebugConfig.debug;
    private View draftEntryDivider;
    private TextView draftEntry;
    private TextView draftCountView;
    private TextView likedEntry;
    private TextView recommendEntry;
    private TextView settingsEntry;
    private TextView aboutEntry;
    private ScrollView scrollView;
    private View userInfoEntry;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private View publishedEntry;
    private TextView publishedCountView;
    private View followingEntry;
    private TextView followingCountView;
    private View followerEntry;
    private View uploadEntry;
    private TextView followerCountView;
    private LinearLayout primaryContainer;
    private LinearLayout secondaryContainer;
    private View likeEntry;
    private View commentEntry;
    private View followMessageEntry;
    private View systemMessageEntry;
    private TextView likeBadge;
    private TextView commentBadge;
    private TextView followBadge;
    private TextView systemBadge;
    private View broadcastEntry;

    /**
     * Stays true until the first onResume. Until then views may not exist yet and onViewCreated
     * has already drawn the page, so refreshes are skipped.
     */
    private boolean firstResume = true;

    public MeFragment() {
        eventBusEnabled = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        userInfoEntry = view.findViewById(R.id.container_user_info);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.image_view_avatar);
        nameView = (TextView) view.findViewById(R.id.text_view_user_name);
        publishedEntry = view.findViewById(R.id.container_media_count);
        publishedCountView = (TextView) view.findViewById(R.id.text_view_media_count);
        followingEntry = view.findViewById(R.id.container_subscription);
        followingCountView = (TextView) view.findViewById(R.id.text_view_subscription_count);
        followerEntry = view.findViewById(R.id.container_follower);
        followerCountView = (TextView) view.findViewById(R.id.text_view_follower_count);

        likeEntry = view.findViewById(R.id.container_like_message);
        likeBadge = (TextView) view.findViewById(R.id.text_view_like_message_badge);
        commentEntry = view.findViewById(R.id.container_comment_message);
        commentBadge = (TextView) view.findViewById(R.id.text_view_comment_message_badge);

        primaryContainer = (LinearLayout) view.findViewById(R.id.container_primary);
        secondaryContainer = (LinearLayout) view.findViewById(R.id.container_secondary);

        followMessageEntry = view.findViewById(R.id.container_follow_message);
        followBadge = (TextView) view.findViewById(R.id.text_view_follow_message_badge);

        systemMessageEntry = view.findViewById(R.id.container_system_message);
        systemBadge = (TextView) view.findViewById(R.id.text_view_system_message_badge);

        uploadEntry = view.findViewById(R.id.container_upload);
        broadcastEntry = view.findViewById(R.id.container_broadcast);
        draftEntry = (TextView) view.findViewById(R.id.text_view_draft);
        draftEntryDivider = view.findViewById(R.id.viewmediacount2);
        likedEntry = (TextView) view.findViewById(R.id.text_view_liked_and_commented_videos);
        recommendEntry = (TextView) view.findViewById(R.id.text_view_recommend_users);
        aboutEntry = (TextView) view.findViewById(R.id.text_view_about);
        settingsEntry = (TextView) view.findViewById(R.id.text_view_settings);
        draftCountView = (TextView) view.findViewById(R.id.text_view_draft_count);

        // Badges start hidden, and refreshPage at the end of this method shows those with unread
        // counts.
        likeBadge.setVisibility(View.GONE);
        commentBadge.setVisibility(View.GONE);
        followBadge.setVisibility(View.GONE);
        systemBadge.setVisibility(View.GONE);

        nameView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userInfoEntry.setOnClickListener(this);
        publishedEntry.setOnClickListener(this);
        followingEntry.setOnClickListener(this);
        followerEntry.setOnClickListener(this);

        likeEntry.setOnClickListener(this);
        commentEntry.setOnClickListener(this);
        followMessageEntry.setOnClickListener(this);
        systemMessageEntry.setOnClickListener(this);

        uploadEntry.setOnClickListener(this);
        broadcastEntry.setOnClickListener(this);
        draftEntry.setOnClickListener(this);
        likedEntry.setOnClickListener(this);
        recommendEntry.setOnClickListener(this);
        settingsEntry.setOnClickListener(this);
        aboutEntry.setOnClickListener(this);

        // The first draw of the page. This is why the first onResume skips its own refresh.
        refreshPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            refreshPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Refreshes only after the first resume, so the views looked up in onViewCreated are
            // present.
            if (!firstResume) {
                refreshPage();
            }
            // Each time the tab becomes visible with nobody logged in, the login guide opens
            // again.
            if (!UserManager.hasUser()) {
                //触发登录
                LoginGuideActivity.start3(getContext());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Runs on every click, before the login check.
        Beautyme.initAppConfig();
        String action = null;
        UserModel user = UserManager.getUser();
        // With no user, every entry leads to the login guide, and nothing is reported because
        // action stays null.
        if (user == null) {
            LoginGuideActivity.start3(getContext());
        } else {
            switch (view.getId()) {
                case R.id.container_user_info:
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    action = "个人资料设置页";
                    break;
                case R.id.image_view_avatar:
                // Avatar and name open the user's own page and set no action, so these taps are
                // not reported.
                case R.id.text_view_user_name:
                    UserActivity.start(getContext(), user.user_id);
                    break;
                case R.id.container_media_count:
                    // These counts fall back to zero when the user has no counts.
                    UserPublishedVideoActivity.start(getActivity(), getString(R.string.video), user.user_id, user.count != null ? user.count.media : 0);
                    action = "视频";
                    break;
                case R.id.container_subscription:
                    UserFollowingActivity.start(getActivity(), getString(R.string.subscription), user.user_id, user.count != null ? user.count.friend : 0);
                    action = "订阅";
                    break;
                case R.id.container_follower:
                    UserFollowerActivity.start(getActivity(), getString(R.string.follower), user.user_id, user.count != null ? user.count.follower : 0);
                    action = "粉丝";
                    break;
                case R.id.container_like_message:
                    MessageLikeActivity.start(getActivity());
                    action = "赞";
                    break;
                case R.id.container_comment_message:
                    MessageCommentActivity.start(getActivity());
                    action = "评论";
                    break;
                case R.id.container_follow_message:
                    MessageFollowActivity.start(getActivity());
                    action = "关注我的";
                    break;
                case R.id.container_system_message:
                    MessageSystemActivity.start(getActivity());
                    action = "系统消息";
                    break;
                case R.id.container_upload:
                    //跳转上传视频页面
                    if (user.can_publish == 0) {
                        Toast.makeText(getContext(), R.string.can_publish_video_error, Toast.LENGTH_SHORT).show();
                    } else {
                        // Requests a fresh user before the album opens.
                        RequestManager.getInstance().getCurrentUser();
                        AlbumActivity.start(getActivity(), VideoCutActivity.class.getName());
                    }
                    action = "上传视频";
                    break;
                case R.id.container_broadcast:
                    String url = CommonConfigUtils.getPodcasterNotificationUrl();
                    // With no configured URL nothing opens, yet the tap is still reported.
                    if (!TextUtils.isEmpty(url)) {
                        WebViewActivity.start(getActivity(), url);
                    }
                    action = "播主通知";
                    break;
                case R.id.text_view_draft:
                    DraftActivity.start(getActivity());
                    action = "草稿箱";
                    break;
                case R.id.text_view_liked_and_commented_videos:
                    UserLikedOrCommentedVideoActivity.start(getActivity(), getString(R.string.liked_and_commented_videos), user.user_id);
                    action = "我赞/评论过的视频";
                    break;
                case R.id.text_view_recommend_users:
                    RecommendUserActivity.start(getActivity(), getString(R.string.may_be_interested_users));
                    action = "可能订阅的人";
                    break;
                case R.id.text_view_settings:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    action = "设置";
                    break;
                case R.id.text_view_about:
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                    action = "关于变美志";
                    break;
            }
            // action stays null for the avatar, the name and any unlisted id, so those clicks send
            // no report.
            if (action != null) {
                // Only the value 1 counts as famous here, whereas updateUserInfo treats any
                // non-zero is_famous as famous.
                final boolean isFamous = user.is_famous == 1;
                ReportUtil.report(isFamous ? "me_act_exper" : "me_act_ordper", isFamous ? "[我]页面用户行为-达人用户" : "[我]页面用户行为-普通用户", action);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserInfoEvent event) {
        updateUserInfo(UserManager.getUser());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UnreadClearEvent event) {
        if (DEBUG) {
            LogUtil.debug("MeFragment", "更新消息未读数");
        }
        refreshUnreadCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(CommonConfigModel model) {
        refreshBroadcastEntry();
    }

    /**
     * Sticky delivery means an event posted before this fragment registered still arrives. Only
     * the first delivery for this class registers it and scrolls the page to the top; later ones
     * find it registered and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(ClassRegistry registry) {
        if (!registry.isRegistered(getClass())) {
            registry.register(getClass());
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * The requests are sent only with a logged-in user, while the redraw below always runs from
     * the cached user, which may be null. The handlers for UserInfoEvent and CommonConfigModel
     * redraw again when those events arrive.
     */
    private void refreshPage() {
        if (UserManager.hasUser()) {
            RequestManager.getInstance().getCurrentUser();
            RequestManager.getInstance().getCommonConfig();
        }
        UserModel user = UserManager.getUser();
        updateUserInfo(user);
        refreshUnreadCounts();
        refreshBroadcastEntry();
    }

    /**
     * A non-zero is_famous shows the upload, broadcast and draft entries. Other users see their
     * published entry only with at least one media item, and they get the default avatar first,
     * which a non-null avatar URL below then replaces. The draft count view is made visible in the
     * famous branch and hidden below when there are no drafts. For other users it stays hidden
     * even when drafts exist.
     */
    private void updateUserInfo(UserModel user) {
        if (user != null && user.is_famous != 0) {           //达人
            updateFollowMessageEntry(true);
            publishedEntry.setVisibility(View.VISIBLE);
            uploadEntry.setVisibility(View.VISIBLE);
            broadcastEntry.setVisibility(View.VISIBLE);
            draftEntry.setVisibility(View.VISIBLE);
            draftEntryDivider.setVisibility(View.VISIBLE);
            draftCountView.setVisibility(View.VISIBLE);
        } else {       //非达人
            if (user != null && user.count != null && user.count.media > 0) {
                publishedEntry.setVisibility(View.VISIBLE);
                updateFollowMessageEntry(true);
            } else {
                publishedEntry.setVisibility(View.GONE);
                updateFollowMessageEntry(false);
            }
            uploadEntry.setVisibility(View.GONE);
            broadcastEntry.setVisibility(View.GONE);
            draftEntry.setVisibility(View.GONE);
            draftEntryDivider.setVisibility(View.GONE);
            draftCountView.setVisibility(View.GONE);
            avatarView.setImageResource(R.drawable.default_avatar);
        }

        // Logged out, all three counts read 0.
        if (user == null) {
            nameView.setText(R.string.me_login_tips);
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            publishedCountView.setText(String.valueOf(0));
            followingCountView.setText(String.valueOf(0));
            followerCountView.setText(String.valueOf(0));
            draftCountView.setVisibility(View.GONE);
        } else {
            int draftCount = DraftUtils.getDraftCount();
            if (draftCount > 0) {
                draftCountView.setText(String.valueOf(draftCount));
            } else {
                draftCountView.setVisibility(View.GONE);
            }

            // A null avatar leaves whatever image the view already shows.
            if (user.avatar != null) {
                avatarView.setImageURI(Uri.parse(user.avatar));
            }

            VideoCommentFragment.bindUserNameWithGender(nameView, user, R.drawable.female, R.drawable.male);
            // Without a count object the three count views keep their previous text.
            if (user.count != null) {
                publishedCountView.setText(NumberFormatUtils.formatCount((long) user.count.media));
                followingCountView.setText(NumberFormatUtils.formatCount((long) user.count.friend));
                followerCountView.setText(NumberFormatUtils.formatCount((long) user.count.follower));
            }
        }
    }

    /**
     * Moves followMessageEntry between the two containers and flips likeEntry to match. Showing
     * moves it from primary to the front of secondary. Hiding moves it from secondary to the end
     * of primary. The lookup by id in primaryContainer tells which side it is on, so repeated
     * calls with the same flag leave the layout unchanged.
     */
    private void updateFollowMessageEntry(boolean show) {
        View child = primaryContainer.findViewById(R.id.container_follow_message);
        if (show) {
            if (child != null) {
                likeEntry.setVisibility(View.VISIBLE);
                if (primaryContainer.indexOfChild(followMessageEntry) >= 0) {
                    primaryContainer.removeView(followMessageEntry);
                    secondaryContainer.addView(followMessageEntry, 0);
                }

            }
        } else {
            if (child == null) {
                likeEntry.setVisibility(View.GONE);
                if (secondaryContainer.indexOfChild(followMessageEntry) >= 0) {
                    secondaryContainer.removeView(followMessageEntry);
                    primaryContainer.addView(followMessageEntry);
                }
            }
        }
    }

    /**
     * Counts are read even when logged out but shown as 0, which hides every badge.
     */
    private void refreshUnreadCounts() {
        boolean hasUser = UserManager.hasUser();

        int likeCount = GeTuiReceiver.getUnreadCount("praise");
        int commentCount = GeTuiReceiver.getUnreadCount("comment");
        int followCount = GeTuiReceiver.getUnreadCount("follower");
        int systemCount = GeTuiReceiver.getUnreadCount("system");
        setBadgeCount(likeBadge, hasUser ? likeCount : 0);
        setBadgeCount(commentBadge, hasUser ? commentCount : 0);
        setBadgeCount(followBadge, hasUser ? followCount : 0);
        setBadgeCount(systemBadge, hasUser ? systemCount : 0);
    }

    /**
     * Any value of 0 or below hides the badge. Positive values are shown in the text produced by
     * formatBadgeCount.
     */
    private void setBadgeCount(TextView image, int unread) {
        if (unread > 0) {
            image.setVisibility(View.VISIBLE);
            image.setText(NumberFormatUtils.formatBadgeCount(unread));
        } else {
            image.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when is_famous is exactly 1, showing the entry only if a notification URL is
     * configured. For other users the visibility set by updateUserInfo stays.
     */
    private void refreshBroadcastEntry() {
        UserModel user = UserManager.getUser();
        if (user != null && 1 == user.is_famous) {
            if (!TextUtils.isEmpty(CommonConfigUtils.getPodcasterNotificationUrl())) {
                broadcastEntry.setVisibility(View.VISIBLE);
            } else {
                broadcastEntry.setVisibility(View.GONE);
            }
        }
    }

}
