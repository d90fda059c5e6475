/*
 * Runs a video detail screen: a pull-to-refresh comment list whose header holds the player,
 * uploader info, tags and counters, plus a comment input bar. After initViews builds the views,
 * onViewCreated requests the media through RequestManager. Loaded media, comment additions and
 * deletions, praise results, follow state and video deletion arrive as EventBus events, matched by
 * media or user id. Their data is written into the shared video and model fields before the header
 * or adapter is rebound. The comment handlers keep model.last_id at the id of the bottom comment,
 * or 0 when the list is empty, and pull-up paging sends that value. The static bind helpers take
 * every view as an argument and read no fragment state.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvozo.videoplay.view.IJKPlayViewPlayEnd;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.app.common.activity.ComplainActivity;
import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;
import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;
import com.renvozo.zhi.beauty.model.CommentModel;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.widget.CustomEditText;
import com.renvozo.zhi.beauty.widget.SubscribeButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCommentFragment extends BaseListViewFragment<CommentModel, CommentViewHolder> implements View.OnClickListener {

    /**
     * Copied once from DebugConfig.debug; gates the praise debug and error logging below.
     */
    private static final boolean DEBUG8 = DebugConfig.debug;

    private View userClickArea;
    IJKPlayViewPlayEnd playerView;
    private TextView commentCountView;
    private TextView likeView;
    private TextView playCountView;
    View commentInputBar;      //评论输入框布局
    View commentBottomBar;
    private TextView titleView;
    private TextView descriptionView;
    /**
     * Supplies the retry status view shown in loadingContainer when a media event arrives without
     * a video.
     */
    private DefaultStatusViewProvider emptyStateHelper;
    private TextView userNameView;
    private TextView createdTimeView;
    private View shareButton;
    CustomEditText commentEditText;
    /**
     * Read from the arguments in onViewCreated; incoming events whose id differs from it are
     * ignored.
     */
    long mediaId;
    /**
     * Null until a matching PlayErrorFilter event carries a video; most handlers and clicks do
     * nothing while it is null.
     */
    VideoModel video;
    private View headerView;
    private SimpleDraweeView avatarView;
    private View contentOverlay;
    private SubscribeButton subscribeButton;
    private ViewGroup contentContainer;
    private LinearLayout tagLayout;
    private View likeArea;
    private TextView tagCountView;
    private TextView followTextView;
    private View commentArea;
    private ViewGroup emptyContainer;
    private ViewGroup loadingContainer;
    /**
     * Set by showReplyTo and cleared by scrollToCommentIfPending, so it takes effect once per
     * reply.
     */
    private boolean pendingScrollToComment;
    Button sendButton;
    /**
     * Read from the arguments and sent with mediaId on every getMedia request.
     */
    boolean sourceFromHome;
    /**
     * Taken from the application instance at construction, so it does not depend on the fragment
     * being attached.
     */
    InputMethodManager inputMethodManager = (InputMethodManager) Beautyme.getInstance().getSystemService(
        Context.INPUT_METHOD_SERVICE);

    public VideoCommentFragment() {
        // Sets the base class flag and creates the status-view helper, which keeps a back
        // reference to this fragment for retries.
        eventBusEnabled = true;
        emptyStateHelper = new CommentEmptyHelper(this);
    }

    /**
     * Uses the white-background variants of the gender icons.
     */
    public static void bindUser(UserModel user, TextView nameView) {
        bindUserNameWithGender(nameView,
            user,
            R.drawable.ic_male_whitebg,
            R.drawable.ic_female_whitebg);
    }

    public static void bindUserNameWithGender(TextView nameView,
                                              UserModel user,
                                              int maleIconDrawableId,
                                              int femaleIconDrawableId) {
        // A null user clears the text and removes all compound drawables.
        if (user == null) {
            nameView.setText("");
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            nameView.setText(user.name);
            // Gender 1 picks the male icon and 2 the female icon. Any other value leaves 0, which
            // shows no end drawable.
            int iconDrawableId = 0;
            if (user.gender == 1) {
                iconDrawableId = maleIconDrawableId;
            } else if (user.gender == 2) {
                iconDrawableId = femaleIconDrawableId;
            }
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconDrawableId, 0);
        }
    }

    // 标签的绑定
    private static void bindTags(LinearLayout tagLayout, TextView tagCountView, VideoModel video) {
        // Child TextViews are reused across binds: extras are removed and missing ones are
        // created. For example, 5 children and 2 tags gives removeViews(2, 3), which drops the
        // last three.
        int count = 0;
        if (video.tag != null) {
            count = video.tag.size();
        }
        TagClickListener tagClickListener = new TagClickListener(tagLayout);
        int childCount = tagLayout.getChildCount();
        if (childCount > count) {
            tagLayout.removeViews(count, childCount - count);
        } else if (childCount < count) {
            for (int i = 0; i < count - childCount; ++i) {
                // New tag views get the tag text style through a ContextThemeWrapper and a fixed
                // tag_height.
                TextView textView = new TextView(
                    new ContextThemeWrapper(tagLayout.getContext(), R.style.BareTextView_Tag));
                tagLayout.addView(textView,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tagLayout.getResources().getDimensionPixelSize(
                        R.dimen.tag_height)));
            }
        }
        for (int i = 0; i < count; ++i) {
            TextView tagView = (TextView) tagLayout.getChildAt(i);
            // From API 15, a reused view that already has a listener keeps it. Below that,
            // hasOnClickListeners is unavailable, so the listener is always set.
            if (Build.VERSION.SDK_INT >= 15) {
                if (!tagView.hasOnClickListeners()) {
                    tagView.setOnClickListener(tagClickListener);
                }
            } else {
                tagView.setOnClickListener(tagClickListener);
            }
            // This loop runs only when count > 0, which requires video.tag to be non-null.
            String tagName = video.tag.get(i).tag_name;
            long tagId = video.tag.get(i).tag_id;
            tagView.setText(tagName);
            // Id and name are stored as keyed view tags on each view, overwriting values left
            // there by a previous bind.
            tagView.setTag(R.id.hash_tag_id, tagId);
            tagView.setTag(R.id.hash_tag_name, tagName);
        }
        tagCountView.setText(tagCountView.getResources().getQuantityString(R.plurals.content_tag,
            count));
        // Both the tag row and the plural count label are hidden when there are no tags.
        int tagFlag = count == 0 ? View.GONE : View.VISIBLE;
        tagLayout.setVisibility(tagFlag);
        tagCountView.setVisibility(tagFlag);
    }

    /**
     * 绑定播放器
     */
    public static void bindPlayer(VideoModel video, IJKPlayViewPlayEnd playerView) {
        // 如果处于播放状态
        if (playerView.isPlaying()) {
            // 就停止播放
            playerView.stopPlay();
        }
        // A null or empty source leaves the player's previous data source in place.
        if (!TextUtils.isEmpty(video.source)) {
            playerView.setDataSource(video.source);
        }
        // 视频的播放总时间
        playerView.setVideoDuration(video.duration * 1000);
        // The inline player is sized as a square of the screen width. The aspect ratio passed to
        // it is 1000 by scale*1000, so scale 0.75 gives 1000 x 750, with the cast dropping any
        // fraction.
        int squareSize = ScreenUtils.screenWidth;
        LinearLayout.LayoutParams playerLayoutParams = new LinearLayout.LayoutParams(squareSize,
            squareSize);
        // 设置宽高比例
        playerView.onVideoSizeChanged(1000, (int) (video.scale * 1000));
        // Layout params are applied only outside full screen, so a full-screen player keeps its
        // current layout.
        if (!playerView.isFullScreen()) {
            playerView.setLayoutParams(playerLayoutParams);
            // 重新布局
            playerView.requestLayout();
        }
        // The cover image is replaced only when a URL is present.
        if (video.cover_pic != null) {
            playerView.getCoverImageView().setImageURI(Uri.parse(video.cover_pic));
        }
    }

    /**
     * Optimistic toggle: flips is_praised and the count locally before the request is sent. Being
     * static synchronized, it shares the class lock with applyPraiseEvent.
     */
    public static synchronized void togglePraise(VideoModel video) {
        if (video.is_praised == 0) {
            video.is_praised = 1;
            video.count.praise++;
            if (DEBUG8)LogUtil.debug("VideoDetailFragment:like", "赞");
            RequestManager.getInstance().praiseMedia(video.media_id);
        } else {
            video.is_praised = 0;
            video.count.praise--;
            if (DEBUG8)LogUtil.debug("VideoDetailFragment:like", "取消赞");
            RequestManager.getInstance().cancelPraise(video.media_id);
        }
    }

    /**
     * The icon shows whether the video is praised; the count is formatted by NumberFormatUtils.
     */
    public static void bindPraise(VideoModel video, TextView likeView) {
        boolean selected = video.is_praised == 1;
        int iconId = selected ? R.drawable.ic_video_star_selected : R.drawable.ic_comment_item_like;
        likeView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        likeView.setText(NumberFormatUtils.formatCount(video.count.praise));
    }

    /**
     * Reverts an optimistic toggle when a praise event for this media has a negative count. A
     * count of -1 undoes a praise and -2 undoes a cancel, each only if the local state still shows
     * that action. Example: praised with a count of 11, a -1 event arrives, and the state becomes
     * 0 with a count of 10; if the user had already cancelled, nothing changes. Returns true for
     * any matching negative count, even when nothing changed; returns false for null input,
     * another id, or a count of 0 or more.
     */
    public static synchronized boolean applyPraiseEvent(IdCountPair praiseEvent, VideoModel video) {
        boolean success = false;
        if (praiseEvent != null && video != null) {
            if (praiseEvent.id == video.media_id && praiseEvent.count < 0) {
                success = true;
                if (praiseEvent.count == -1) {
                    if (video.is_praised == 0) {
                        if (DEBUG8)
                            LogUtil.error("VideoDetailFragment:like",
                                "点赞失败，但在此之前用户已经又取消赞过了，所以不用再恢复没赞的状态");
                    } else {
                        video.is_praised = 0;
                        video.count.praise--;
                        if (DEBUG8) LogUtil.error("VideoDetailFragment:like", "点赞失败");
                    }
                } else if (praiseEvent.count == -2) {
                    if (video.is_praised == 1) {
                        if (DEBUG8)
                            LogUtil.error("VideoDetailFragment:like",
                                "取消赞失败，但在此之前用户已经又赞过了，所以不用再恢复赞的状态");
                    } else {
                        video.is_praised = 1;
                        video.count.praise++;
                        if (DEBUG8) LogUtil.error("VideoDetailFragment:like", "取消赞失败");
                    }
                }
            }
        }
        return success;
    }


    // 视频的绑定
    public static void bindVideo(VideoModel video,
                                 TextView userNameView,
                                 SimpleDraweeView avatarView,
                                 SubscribeButton subscribeButton,
                                 TextView titleView,
                                 TextView descriptionView,
                                 TextView createdTimeView,
                                 TextView playCountView,
                                 LinearLayout tagLayout,
                                 TextView tagCountView,
                                 TextView followTextView,
                                 boolean ownVideo) {
        // 头信息
        if (video.user != null) {
            bindUser(video.user, userNameView);
            if (video.user.avatar != null) {
                avatarView.setImageURI(Uri.parse(video.user.avatar));
            }
            // The subscribe button is optional; callers may pass null.
            if (subscribeButton != null) {
                subscribeButton.bind(video.user, true);
            }
        }
        // Title and description are hidden when null or whitespace only. trim is used just for
        // this test, and the untrimmed text is what gets shown.
        if (video.title != null && !TextUtils.isEmpty(video.title.trim())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(video.title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (video.description != null && !TextUtils.isEmpty(video.description.trim())) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(video.description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        createdTimeView.setText(video.created_time);
        playCountView.setText(playCountView.getResources().getString(R.string.video_play_count_format,
            NumberFormatUtils.formatCount(video.count.play)));
        // Own videos show only the friends icon, with no text and no padding. Other videos show
        // the follow label beside a padded follow icon.
        if (ownVideo) {
            followTextView.setText("");
            followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_friends,
                0,
                0,
                0);
            followTextView.setCompoundDrawablePadding(0);
        } else {
            followTextView.setText(R.string.bt_follow);
            followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_follow, 0,
                0, 0);
            followTextView.setCompoundDrawablePadding(followTextView.getResources().getDimensionPixelSize(
                R.dimen.video_count_drawable_padding));
        }

        bindTags(tagLayout, tagCountView, video);
    }

    /**
     * Both play recorders bump the local play count and report to the server. They differ only in
     * the second argument: 0 here, 1 in recordPlayEnd.
     */
    public static void recordPlayStart(VideoModel video) {
        video.count.play++;
        RequestManager.getInstance().playMedia(video.media_id, 0);
    }

    public static void recordPlayEnd(VideoModel video) {
        video.count.play++;
        RequestManager.getInstance().playMedia(video.media_id, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and kept in emptyView, so later calls return the same view.
        if (null == emptyView) {
            emptyView = inflater.inflate(R.layout.view_empty_error, container, false);
        }
        return emptyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews runs first because it reads the comment arguments and finds every view that
        // the event handlers write into.
        initViews(view);
        mediaId = getArguments().getLong("extra_key_media_id", 0);
        sourceFromHome = getArguments().getBoolean("extra_key_source_from_home", false);
        setContentVisible(true);
        // The PlayErrorFilter handler binds the video when an event carrying this mediaId arrives.
        RequestManager.getInstance().getMedia(mediaId, sourceFromHome);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the header, praise and comment count from the current video, picking up changes
        // made to it elsewhere. Does nothing before the first load.
        if (video != null) {
            bindVideo(video,
                userNameView,
                avatarView,
                subscribeButton,
                titleView,
                descriptionView,
                createdTimeView,
                playCountView,
                tagLayout,
                tagCountView,
                followTextView,
                isOwnVideo());
            if (SettingPrefs.isWifiAutoPlay() && NetworkUtil.isWifiConnected()) {
                // Posted after 500 ms, only when the Wi-Fi autoplay setting is on and Wi-Fi is
                // connected.
                playerView.postDelayed(new RefreshRunnable(this), 500);
            }
            bindPraise(video, likeView);
            commentCountView.setText(NumberFormatUtils.formatCount(video.count.comment));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With no pending interruption and the screen on, playback stops. If an interruption
        // requested pausing or the screen is off, a started video is paused to keep its position
        // and one still at 0 is stopped. The needPause flag is then reset so the next pause starts
        // fresh.
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(
            Context.POWER_SERVICE);
        // 暂停所有内部播放状态的东西
        if (playerView != null && !Beautyme.getInstance().getInterruptReceiver().isNeedPause() && powerManager.isScreenOn()) {
            playerView.stopPlay();
        } else if (playerView != null && (Beautyme.getInstance().getInterruptReceiver().isNeedPause() || !powerManager.isScreenOn())) {
            if (playerView.getCurrentPosition() > 0) {
                playerView.pause();
            } else {
                playerView.stopPlay();
            }
            Beautyme.getInstance().getInterruptReceiver().setNeedPause(false);
        }
        // On every pause the keyboard is hidden and a loaded video is passed to evictModel.
        inputMethodManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
        if (video != null) {
            evictModel(video);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // playerView is found in initViews, so it exists once the view has been created.
        playerView.releaseResources();
    }

    @Override
    protected int getProvidedHeight() {
        // 180 dp converted to pixels for the current screen density.
        return ScreenUtils.dp2px(180);
    }

    @Override
    protected ListViewAdapter createAdapter() {
        return new CommentListAdapter(this);
    }

    @Override
    protected String getFeedKey() {
        return "/comment/get_list.json";
    }

    @Override
    protected ViewGroup getContainer() {
        return emptyContainer;
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.video_comment_empty;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_bottom_bar;
    }

    @Override
    public void onViewInflated(View view) {
        view.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The user area is checked first and needs neither network nor login.
        if (v == userClickArea) {
            if (video != null && video.user != null) {
                UserActivity.start(getActivity(), video.user.user_id);
            }
            return;
        } else {
            // Every other action needs network. Share also works without login, while like,
            // comment and send open the login dialog when no user is signed in.
            if (!NetworkUtil.showNoNetworkToast()) {
                if (v == shareButton) {
                    // Playback is paused before the share dialog opens.
                    if (playerView.isPlaying()) {
                        playerView.pause();
                    }
                    showShareDialog();
                } else {
                    if (!UserManager.hasUser()) {
                        LoginDialogActivity.start2(getActivity());
                    } else {
                        if (v == likeArea && video != null) {
                            // The like updates locally and is rebound at once, before any server
                            // reply; a failure is reverted later through applyPraiseEvent.
                            togglePraise(video);
                            bindPraise(video, likeView);
                        } else if (v == commentArea) {
                            showCommentInput();
                        }else if (v == sendButton) {
                            String text = commentEditText.getText().toString();
                            // Blank text is ignored. After sending, the field is cleared and loses
                            // focus, but the reply-target tag stays until showCommentInput or
                            // hideCommentInput(true) resets it.
                            if (!TextUtils.isEmpty(text) && video != null) {
                                sendComment(text);
                                setEditText("");
                                commentEditText.clearFocus();
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(ClassRegistry registry) {
        // Sticky event: the media is re-requested only the first time this fragment class is
        // registered in the delivered registry.
        if (!registry.isRegistered(getClass())) {
            registry.register(getClass());
            RequestManager.getInstance().getMedia(mediaId, sourceFromHome);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(PlayErrorFilter event) {
        // The sticky event is removed so it is not redelivered, and the content container is
        // hidden before the result is applied.
        if (event.id == mediaId) {
            EventBus.getDefault().removeStickyEvent(PlayErrorFilter.class);
            setContentVisible(false);
            if (event.video != null) {
                UserModel user = UserManager.getUser();
                // When the logged-in user owns the video, their own user model replaces the one
                // carried by the event.
                if ((user != null) && (event.video.user_id == user.user_id)) {
                    event.video.user = user;
                }
                video = event.video;
                refreshVideoInfo();
                // loadFirstPage runs after refreshVideoInfo, which installs the pull listeners and
                // the adapter.
                loadFirstPage();
            } else {
                // With no video in the event, the pull indicator is closed. The retry status view
                // appears only if no video was loaded earlier.
                refreshView.onRefreshComplete();
                if (video == null) {
                    NetworkUtil.showStatusView(loadingContainer, emptyStateHelper);
                }
            }
        }
    }

    /**
     * 接收视频删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleVideoDeleteEvent(PlaySignEvent event) {
        // The activity finishes for every matching event, whether or not isFinal is set.
        if (event.id == mediaId) {
            if (playerView != null) {
                playerView.stopPlay();
            }
            // handled is stored on the sticky event itself, so redelivering it does not show
            // the toast again.
            if (event.isFinal && !event.handled) {
                // 防止粘性事件多次调用时多次提示
                event.handled = true;
                Toast.makeText(getContext(), R.string.delete_successfully, Toast.LENGTH_SHORT)
                    .show();
            }
            getActivity().finish();
        }
    }

    /**
     * 处理详情页，跳转过去指定到评论页
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(CommentPage event) {
        // A CommentPage event that arrives before the media has loaded is not handled.
        if (video != null && event.commentId == video.media_id) {
            // Removed before it is handled, so this event is processed once; its commentId field
            // is compared with the media id.
            EventBus.getDefault().removeStickyEvent(CommentPage.class);
            handleLoadResult(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(UploadState eventObj) {
        // Matches on the uploader's id. The follow state from the event is written into
        // video.user, and the button is redrawn from it.
        if (video != null && video.user.getId() == eventObj.id) {
            EventBus.getDefault().removeStickyEvent(UploadState.class);
            SubscribeButton.applyState(video.user, eventObj);
            subscribeButton.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(CommentEvent commentEvent) {
        if (video != null && commentEvent.mediaId == video.media_id) {
            if (commentEvent.comment != null) {
                // A new comment goes to the top of the list. A null list becomes a resizable
                // ArrayList, because Arrays.asList alone gives a fixed-size list that later add or
                // remove calls would reject. last_id changes only when the new comment is the sole
                // item, so it stays on the bottom comment.
                if (model.list == null) {
                    model.list = new ArrayList<>(Arrays.asList(commentEvent.comment));
                    model.last_id = commentEvent.comment.comment_id;
                } else {
                    if (model.list.size() == 0) {
                        model.last_id = commentEvent.comment.comment_id;
                    }
                    model.list.add(0, commentEvent.comment);
                }
                video.count.comment += 1;
                Toast.makeText(getContext(), R.string.comment_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), commentEvent.errorMessage, Toast.LENGTH_SHORT).show();
            }
            // A success, or any error code other than "101", passes true; a "101" error passes
            // false.
            updateEmptyState(commentEvent.comment != null || !commentEvent.errorCode.equals("101"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(ResultInfo info) {
        // startTime is matched against the media id, and endTime against each comment's id.
        if (video != null && info.startTime == video.media_id) {
            if (info.success) {
                if (model.list != null) {
                    for (int i = 0; i < model.list.size(); i++) {
                        CommentModel commentModel = model.list.get(i);
                        // When the removed comment is the last item, last_id moves to the one
                        // before it, or to 0 if the list empties. Example: with ids 9, 7, 5,
                        // deleting 5 sets last_id to 7.
                        if (commentModel.comment_id == info.endTime) {
                            if (i == model.list.size() - 1) {
                                if (i == 0) {
                                    model.last_id = 0;
                                } else {
                                    model.last_id = model.list.get(i - 1).comment_id;
                                }
                            }
                            List<CommentModel> list = model.list;
                            // i-- makes the loop revisit this index, which now holds the following
                            // comment.
                            list.remove(i--);
                            // Lowered once per removal and clamped at 0.
                            video.count.comment -= 1;
                            if (video.count.comment < 0) {
                                video.count.comment = 0;
                            }
                        } else if (commentModel.target_comment != null && commentModel.target_comment.comment_id == info.endTime) {
                            commentModel.target_comment.is_delete = 1;
                        }
                    }
                }
            } else {
                Toast.makeText(getContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
            }
            updateEmptyState(info.success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(IdCountPair praiseEvent) {
        // Rebinds only when the event matched this video.
        if (applyPraiseEvent(praiseEvent, video)) {
            bindPraise(video, likeView);
        }
    }

    public void scrollToCommentIfPending(boolean success) {
        // Acts once per showReplyTo: on success the flag is cleared and ShowKeyboardRunnable is
        // posted after 100 ms.
        if (success && pendingScrollToComment) {
            pendingScrollToComment = false;
            commentEditText.postDelayed(new ShowKeyboardRunnable(this), 100);
        }
    }


    public void showShareDialog() {
        if (video != null) {
            // Passes mode 2 for the viewer's own video and 1 otherwise; does nothing before the
            // video loads.
            commentEditText.clearFocus();
            dialog = ShareDialogHelper.getInstance().showDialog(getActivity(),
                isOwnVideo() ? 2 : 1,
                video.media_id);
        }
    }

    public IJKPlayViewPlayEnd getPlayer() {
        return playerView;
    }


    private void sendComment(String text) {
        Toast.makeText(getContext(), R.string.send_comment, Toast.LENGTH_SHORT).show();
        // The reply target comes from the edit text's tag. showReplyTo stores a Long comment id,
        // the other paths store null, and null maps to 0.
        Object object = commentEditText.getTag();
        long toId = object == null ? 0 : (Long) object;
        RequestManager.getInstance().createComment(video.media_id, toId, text);
    }

    /**
     * 初始化界面
     */
    private void initViews(View view) {
        // 列表刷新
        refreshView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // Only pull-down is enabled at this point, though CommentRefreshListener also implements
        // pull-up.
        refreshView.setMode(Mode.PULL_FROM_START);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        listView = refreshView.getRefreshableView();
        // Inflated with no parent, so AbsListView params are set explicitly before it becomes the
        // list header.
        headerView = View.inflate(getActivity(),
            R.layout.comment_header_blow_player,
            null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.WRAP_CONTENT));
        // The header is added here, before refreshCommentList sets the adapter, which ListView on
        // older Android versions requires.
        listView.addHeaderView(headerView);
        listView.setDivider(null);
        // user info
        userClickArea = headerView.findViewById(R.id.user_info_click_area);
        playerView = (IJKPlayViewPlayEnd) headerView.findViewById(R.id.player_view);
        avatarView = (SimpleDraweeView) headerView.findViewById(R.id.user_avatar_view);
        subscribeButton = (SubscribeButton) headerView.findViewById(R.id.subscribe_button);
        tagLayout = (LinearLayout) headerView.findViewById(R.id.tag_layout);
        tagCountView = (TextView) headerView.findViewById(R.id.tag_count);
        userNameView = (TextView) headerView.findViewById(R.id.user_name_view);
        createdTimeView = (TextView) headerView.findViewById(R.id.created_time_view);
        titleView = (TextView) headerView.findViewById(R.id.title_view);
        descriptionView = (TextView) headerView.findViewById(R.id.description_view);
        // count info
        playCountView = (TextView) headerView.findViewById(R.id.play_count);
        likeView = (TextView) headerView.findViewById(R.id.like_count);
        likeArea = headerView.findViewById(R.id.video_like_area);
        commentCountView = (TextView) headerView.findViewById(R.id.video_comment);
        commentArea = headerView.findViewById(R.id.video_comment_area);
        shareButton = headerView.findViewById(R.id.share_button);
        followTextView = (TextView) headerView.findViewById(R.id.follow_text);
        contentOverlay = headerView.findViewById(R.id.content_overlay);
        contentContainer = (ViewGroup) view.findViewById(R.id.content_container);
        loadingContainer = (ViewGroup) view.findViewById(R.id.pb_container);
        emptyContainer = (ViewGroup) view.findViewById(R.id.empty_container);
        commentInputBar = view.findViewById(R.id.input_bar);
        commentBottomBar = view.findViewById(R.id.comment_bottom_bar);
        commentEditText = (CustomEditText) view.findViewById(R.id.comment_input);
        sendButton = (Button) view.findViewById(R.id.send_button);
        // Setting even a null click listener makes the overlay clickable, so touches on it are
        // consumed instead of reaching the views beneath.
        contentOverlay.setOnClickListener(null);

        // Lets the input bar itself take focus when touched.
        commentInputBar.setFocusableInTouchMode(true);
        // 发送评论按钮
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this);
        userClickArea.setOnClickListener(this);
        likeArea.setOnClickListener(this);
        commentArea.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentInputBar.setOnTouchListener(new TouchClearFocusListener(this));
        commentEditText.setOnImeBackListener(new EditTextCallback(this));
        // Comment arguments open the input immediately: as a reply when both a non-zero id and a
        // name are given, otherwise as a plain comment.
        boolean commentEnable = getArguments().getBoolean("extra_key_comment_enable", false);
        long commentId = getArguments().getLong("extra_key_comment_id", 0L);
        String commentName = getArguments().getString("extra_key_comment_user_name", null);
        if (commentEnable) {
            if (commentId != 0 && !TextUtils.isEmpty(commentName)) {
                showReplyTo(commentId, commentName);
            } else {
                showCommentInput();
            }
        }
    }


    /**
     * 刷新界面，显示视频内容
     */
    private void refreshVideoInfo() {
        // Order matters: header, player, praise, input listeners, pull listeners, then the list.
        // The pull listeners are installed only here because load() and the pull handlers read
        // video and model.
        bindVideo(video,
            userNameView,
            avatarView,
            subscribeButton,
            titleView,
            descriptionView,
            createdTimeView,
            playCountView,
            tagLayout,
            tagCountView,
            followTextView,
            isOwnVideo());
        setupPlayer();
        bindPraise(video, likeView);
        setupCommentInput();
        setupRefreshListeners();
        refreshCommentList();
    }

    private boolean isOwnVideo() {
        boolean ownVideo = false;
        if (video != null) {
            UserModel user = UserManager.getUser();
            // Counts as the viewer's own video only when a logged-in user with a non-zero id
            // matches video.user_id.
            if ((user != null) && user.getId() != 0 && user.getId() == video.user_id) {
                ownVideo = true;
            }
        }
        return ownVideo;
    }

    /**
     * 设置播放器
     */
    private void setupPlayer() {
        bindPlayer(video, playerView);
        // The left button and top view are made INVISIBLE, so they are hidden but still take up
        // space.
        playerView.setLeftBtnVisible(View.INVISIBLE);
        playerView.setTopViewVisible(View.INVISIBLE);
        playerView.setPlayCallBack(new ActionListener(
            this));
        playerView.setClickCallBack(new NetworkCheck(this));
        // Playback starts at once under the Wi-Fi autoplay setting while Wi-Fi is connected.
        if (SettingPrefs.isWifiAutoPlay() && NetworkUtil.isWifiConnected()) {
            playerView.startPlay();
        }
    }

    /**
     * 设置下拉和拉动事件
     */
    private void setupRefreshListeners() {
        // 设置下拉刷新
        // 设置上拉刷新
        refreshView.setOnRefreshListener(new CommentRefreshListener(this));
        listView.setOnScrollListener(new ScrollFocusClearListener(this));
    }

    @Override
    protected void load(long lastId, int itemCount, boolean reset) {
        super.load(lastId, itemCount, reset);
        // The cursor sent is model.last_id; lastId is passed only to super. video must be non-null
        // here.
        RequestManager.getInstance().getComments(video.media_id, model.last_id, itemCount);
    }

    /**
     * 设置评论
     */
    private void setupCommentInput() {
        commentEditText.setOnFocusChangeListener(new FocusChangeListener(
            this));
        // 显示
        if (commentEditText.isFocused()) {
            commentInputBar.setVisibility(View.VISIBLE);
        }
        commentEditText.addTextChangedListener(new InputTextWatcher(this));
    }

    /**
     * 打开举报页面
     */
    final void openReport() {
        // Reported under the type "media", with the media id converted to text.
        ComplainActivity.start(getActivity(), "media", "" + video.media_id);
    }

    /**
     * 显示评论输入框
     */
    private void showCommentInput() {
        // A null tag makes the next send a top-level comment.
        commentEditText.setTag(null);
        commentEditText.setHint(R.string.send_comment_hint);
        commentEditText.requestFocus();
        commentInputBar.setVisibility(View.VISIBLE);
        // SHOW_FORCED opens the keyboard right away.
        inputMethodManager.showSoftInput(commentEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 回复指定评论
     */
    void showReplyTo(long toId, String toName) {
        // Unlike showCommentInput, this does not open the keyboard; the flag lets
        // scrollToCommentIfPending post ShowKeyboardRunnable later.
        commentEditText.setTag(toId);
        commentEditText.setHint(getString(R.string.hint_reply, toName));
        commentEditText.requestFocus();
        commentInputBar.setVisibility(View.VISIBLE);
        pendingScrollToComment = true;
    }

    /**
     * 隐藏评论输入框
     */
    final void hideCommentInput(boolean clear) {

        // With clear false, the draft text and reply target survive; only the bar and keyboard are
        // hidden.
        if (clear) {
            setEditText("");
            commentEditText.setTag(null);
            commentEditText.setHint(R.string.send_comment_hint);
        }
        commentInputBar.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
    }

    private void setEditText(CharSequence text) {
        // Content is replaced inside the existing Editable; null or empty text only clears it.
        if (!TextUtils.isEmpty(text)) {
            Editable editable = commentEditText.getEditableText();
            editable.clear();
            editable.append(text);
        } else {
            commentEditText.getEditableText().clear();
        }
    }

    @Override
    protected void updateEmptyState(boolean success) {
        super.updateEmptyState(success);
        // is_commented becomes 1 when any loaded comment belongs to the current user, 0 when none
        // does, and -1 when nobody is logged in. video must be non-null; the callers check this
        // first.
        UserModel user = UserManager.getUser();
        if (user != null) {
            video.is_commented = 0;
            if (model.list != null && model.list.size() != 0) {
                for (CommentModel commentModel : model.list) {
                    if (commentModel.comment_user_id == user.user_id) {
                        video.is_commented = 1;
                        break;
                    }
                }
            }
            LogUtil.debug("VideoDetailFragment",
                (video.is_commented == 0 ? "没" : "") + "有当前用户的评论");
        } else {
            video.is_commented = -1;
            LogUtil.debug("VideoDetailFragment", "当前用户未登录");
        }
        refreshCommentList();
    }

    private void refreshCommentList() {
        commentCountView.setText(NumberFormatUtils.formatCount(video.count.comment));
        // 设置 adapter
        if (adapter == null) {
            adapter = new CommentListAdapter(this);
            int topHeight = headerView.getTop();
            listView.setAdapter(adapter);
            listView.setSelectionFromTop(0, topHeight);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除对话框
     */
    void showDeleteDialog(CommentModel commentModel) {
        // No dialog is shown when showNoNetworkToast returns true.
        if (NetworkUtil.showNoNetworkToast()) {
            return;
        }
        // Confirming runs CommentDeleteListener for this comment; the negative button uses
        // DialogDismissClickListener2.
        new DialogBuilder(getActivity()).setMessage(R.string.comment_delete_comment).setPositiveButton(R.string.bt_ok,
            new CommentDeleteListener(this, commentModel)).setNegativeButton(R.string.bt_give_up,
            new DialogDismissClickListener2(this)).show();
    }

    /**
     * 设置界面可见性
     */
    public void setContentVisible(boolean visible) {
        contentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean handleBackPressed() {
        // Back first leaves full screen and reports the press as consumed; otherwise it returns
        // false so the caller handles it.
        if (playerView != null && playerView.isFullScreen()) {
            playerView.toggleFullScreen();
            return true;
        }
        return false;
    }
}
