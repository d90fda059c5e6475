package com.renvozo.zhi.beauty.app.me.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.widget.SubscribeButton;
import com.renvozo.zhi.beauty.widget.slidingtab.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AvatarBlurPostprocessor;
import unnamed.BaseFeedFragment;
import unnamed.BitmapEvent;
import unnamed.FeedLoadCallback;
import unnamed.ImageUtils;
import unnamed.NetworkUtil;
import unnamed.RequestManager;
import unnamed.ShowBlurBackgroundRunnable;
import unnamed.TagPageListener;
import unnamed.UploadState;
import unnamed.UserFollowerFragment;
import unnamed.UserFriendFragment;
import unnamed.UserHeaderBinder;
import unnamed.UserLoadedEvent;
import unnamed.UserProfilePagerAdapter;
import unnamed.UserTimelineFragment;
import unnamed.VideoCommentFragment;

/**
 * Profile screen of the user in "extra_id": a header with the blurred avatar as background, name,
 * description and follow button, above the tabs built by {@link UserProfilePagerAdapter}.
 */
public class UserActivity extends AppCompatActivity implements TagPageListener, FeedLoadCallback {

    private static final String EXTRA_ID = "extra_id";
    /** /user/get.json source_from: not opened from the home feed. */
    private static final int SOURCE_FROM_OTHER = 2;

    private long userId;
    private UserModel user;

    private UserTimelineFragment infoFragment;
    private UserFriendFragment feedFragment;
    private UserFollowerFragment videoFragment;

    private AppBarLayout appBarLayout;
    private ImageView backgroundImage;
    private ImageView placeholderImage;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView descriptionView;
    private SubscribeButton subscribeButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ViewGroup loadingContainer;
    private UserProfilePagerAdapter pagerAdapter;

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(EXTRA_ID, userId);
        context.startActivity(intent);
    }

    public static UserModel getUser(UserActivity activity) {
        return activity.user;
    }

    public static UserTimelineFragment getInfoFragment(UserActivity activity) {
        return activity.infoFragment;
    }

    public static void setInfoFragment(UserActivity activity, UserTimelineFragment fragment) {
        activity.infoFragment = fragment;
    }

    public static UserFriendFragment getFeedFragment(UserActivity activity) {
        return activity.feedFragment;
    }

    public static void setFeedFragment(UserActivity activity, UserFriendFragment fragment) {
        activity.feedFragment = fragment;
    }

    public static UserFollowerFragment getVideoFragment(UserActivity activity) {
        return activity.videoFragment;
    }

    public static void setVideoFragment(UserActivity activity, UserFollowerFragment fragment) {
        activity.videoFragment = fragment;
    }

    public static ImageView getBackgroundImage(UserActivity activity) {
        return activity.backgroundImage;
    }

    public static ImageView getPlaceholderImage(UserActivity activity) {
        return activity.placeholderImage;
    }

    public static ViewGroup getLoadingContainer(UserActivity activity) {
        return activity.loadingContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        userId = getIntent().getLongExtra(EXTRA_ID, 0L);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        backgroundImage = (ImageView) findViewById(R.id.background_image_view);
        placeholderImage = (ImageView) findViewById(R.id.placeholder_image_view);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar_image_view);
        nameView = (TextView) findViewById(R.id.name_text_view);
        descriptionView = (TextView) findViewById(R.id.description_text_view);
        subscribeButton = (SubscribeButton) findViewById(R.id.subscribe_button);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        loadingContainer = (ViewGroup) findViewById(R.id.loading_container);

        EventBus.getDefault().register(this);
        BaseFeedFragment.setProgressBarVisible3(loadingContainer, true);
        fetchUserInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void fetchUserInfo() {
        RequestManager.getInstance().getUser(userId, SOURCE_FROM_OTHER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(UserLoadedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.user == null) {
            // A failed refresh keeps the profile already shown; only a first load shows the error.
            if (user == null) {
                BaseFeedFragment.setProgressBarVisible3(loadingContainer, false);
                NetworkUtil.showStatusView(loadingContainer, new UserHeaderBinder(this));
            }
            return;
        }
        if (event.user.user_id != userId) {
            return;
        }
        BaseFeedFragment.setProgressBarVisible3(loadingContainer, false);
        NetworkUtil.hideStatusView(loadingContainer);
        boolean firstLoad = user == null;
        user = event.user;
        bindHeader();
        if (firstLoad) {
            pagerAdapter = new UserProfilePagerAdapter(this, getSupportFragmentManager());
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setTabViewLayout(R.layout.item_user_tab, pagerAdapter);
            tabLayout.setViewPager(viewPager);
        } else {
            refreshTabs();
        }
    }

    /** A follow or unfollow answer for this user: the button shows it, and the counts are fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(UploadState state) {
        if (user != null && state.id == userId) {
            SubscribeButton.applyState(user, state);
            subscribeButton.refresh();
            fetchUserInfo();
        }
    }

    /**
     * The avatar arrives through AvatarBlurPostprocessor; it is blurred here off the main thread and
     * shown as the header background.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handle(BitmapEvent event) {
        Bitmap avatar = event.getBitmap();
        if (avatar == null) {
            return;
        }
        Bitmap small = Bitmap.createScaledBitmap(avatar,
                Math.max(1, avatar.getWidth() / 4), Math.max(1, avatar.getHeight() / 4), false);
        Bitmap blurred = Bitmap.createBitmap(small.getWidth(), small.getHeight(), Bitmap.Config.ARGB_8888);
        ImageUtils.blurBitmap(this, small, blurred, 15f);
        small.recycle();
        runOnUiThread(new ShowBlurBackgroundRunnable(this, blurred));
    }

    @Override
    public boolean canPullDown() {
        // Pages refresh only while the header is fully expanded.
        return appBarLayout.getTop() == 0;
    }

    @Override
    public void onLoad(BaseFeedFragment requester, long lastId, int direction, boolean fromUser) {
        // A pull to refresh of a page also refreshes the counts in the header and tabs.
        if (fromUser && lastId == 0) {
            fetchUserInfo();
        }
    }

    private void bindHeader() {
        VideoCommentFragment.bindUser(user, nameView);
        descriptionView.setText(user.description);
        subscribeButton.bind(user, false);
        if (user.avatar != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.avatar))
                    .setPostprocessor(new AvatarBlurPostprocessor(this))
                    .build();
            avatarView.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(avatarView.getController())
                    .build());
        }
    }

    private void refreshTabs() {
        // The tab strip is the scroll view's only child; each tab is re-bound with its new count.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            pagerAdapter.updateTab(tabStrip.getChildAt(i), i, i == viewPager.getCurrentItem());
        }
    }
}
