/*
 * Shows one media item's pictures as a gallery with a page counter, title and description, and
 * tracks how long the user browses it. onCreate reads the media id from the intent and requests
 * the media. The images arrive through a sticky PlayErrorFilter event, which fills imageList,
 * rebuilds the base class's imageUrls and selects page 0. Tapping a photo animates the list height
 * and swaps the header and footer for the thumbnail bar and side views, with headerVisible
 * recording which set is shown. Browse time builds up between resume and pause in browseStartTime
 * and browseDuration, and is reported once on destroy.
 */
package com.renvozo.zhi.beauty.app.common.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.widget.FontTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebugConfig;
import unnamed.BaseImageSetActivity;
import unnamed.Logger;
import unnamed.MoreDialogManager;
import unnamed.NetworkUtil;
import unnamed.PlayErrorFilter;
import unnamed.PlaySignEvent;
import unnamed.RequestManager;
import unnamed.ScreenUtils;
import unnamed.TimeUtils;
import unnamed.UserManager;
import uk.co.senab.photoview.PhotoViewAttacher;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImageSetActivity extends BaseImageSetActivity {
    private static final boolean DEBUG = DebugConfig.debug;
    private View headerView;
    private View footerView;
    private TextView titleView;
    private FontTextView descView;
    private TextView curPageView;
    private View dividerView;
    private TextView totalPageView;
    private ViewGroup listContainer;
    /**
     * True while the header and footer are shown. It flips only when the footer's animation ends,
     * so a tap during the 300 ms animation still sees the old value.
     */
    private boolean headerVisible = true;
    private long mediaId;
    /**
     * Filled from the loaded media in page order, so onImageSelected reads the entry for the
     * selected page from here.
     */
    private List<VideoModel.FeedImageListModel> imageList;
    /**
     * Zero until media data arrives, which keeps isOwner false until then.
     */
    private long authorId;
    private boolean fromHome;
    /**
     * Formats timestamps as hours:minutes:seconds:millis, and only for the debug browse-time logs.
     */
    private final SimpleDateFormat timeFormat;
    private String mediaTitle, mediaDesc;

    public ImageSetActivity() {
        translucentStatus = true;
        timeFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras and both lists are set before super.onCreate, so they are already non-null
        // while the base setup runs. A missing media id reads as 0, which closes the screen
        // further down.
        mediaId = getIntent().getLongExtra("extra_key_media_id", 0L);
        fromHome = getIntent().getBooleanExtra("extra_key_source_from_home", false);
        imageList = new ArrayList<>();
        imageUrls = new ArrayList<>();
        super.onCreate(savedInstanceState);

        // The list starts 1.5 screen widths tall; on a 1080 px wide screen that is 1620 px.
        // animateListHeight moves between this height and the full screen height.
        imageListView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.screenWidth * 1.5f)));

        // The header and footer are laid over the content root, pinned to the top and bottom, so
        // they can slide off-screen without moving the list.
        final View contentView = findViewById(android.R.id.content);
        ((ViewGroup) contentView).addView(LayoutInflater.from(this).inflate(R.layout.layout_image_list_header, null),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.getDimensionPixelSize(R.dimen.tool_bar_height_affected_by_status_bar),
                        Gravity.TOP));
        ((ViewGroup) contentView).addView(LayoutInflater.from(this).inflate(R.layout.layout_image_list_footer, null),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM));

        initToolbar(R.id.image_set_toolbar, "");
        headerView = findViewById(R.id.image_set_header_fl);
        footerView = findViewById(R.id.image_footer_fl);
        titleView = (TextView) findViewById(R.id.image_title_tv);
        descView = (FontTextView) findViewById(R.id.image_desc_tv);
        curPageView = (TextView) findViewById(R.id.image_cur_page_tv);
        dividerView = findViewById(R.id.image_list_divide_tv);
        totalPageView = (TextView) findViewById(R.id.image_total_page_tv);
        listContainer = (ViewGroup) findViewById(R.id.article_detail_image_list_container);
        // The thumbnail bar is pushed down by one list item height and the side views are made
        // transparent. This is the state animateSideViews(false) ends in, and it matches
        // headerVisible starting as true.
        thumbnailBar.setTranslationY(ScreenUtils.getDimensionPixelSize(R.dimen.list_item_height));
        leftSideView.setAlpha(0);
        rightSideView.setAlpha(0);

        // Without a media id the activity closes. Without network it shows the error view, whose
        // refresh button retries through initNetworkErrorLayout.
        if (mediaId != 0L) {
            if (NetworkUtil.isNetworkAvailable()) {
                showLoading(listContainer, true);
                loadMedia();
            } else {
                showNetworkError(listContainer, true);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onImageSelected(int page) {
        // Selection is ignored when nothing is loaded, or when page equals the size, one past the
        // last image.
        if (imageList.size() == 0 || page == imageList.size()) {
            return;
        }
        super.onImageSelected(page);
        // Pages are zero-based, so page 0 shows as 1.
        curPageView.setText(String.valueOf(page + 1));
        VideoModel.FeedImageListModel imageModel = imageList.get(page);
        // A null entry falls back to the whole media's title and description.
        if (imageModel != null) {
            titleView.setText(imageModel.title);
            descView.setText(imageModel.description);
        } else {
            titleView.setText(mediaTitle);
            descView.setText(mediaDesc);
        }
    }

    @Override
    protected PhotoViewAttacher.OnPhotoTapListener createTapListener(final PhotoViewAttacher pager) {
        return new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // If any side of the displayed image's rectangle is negative, the parent may not
                // take over the drag at the image edge; otherwise it may.
                if (pager.getDisplayRect().left < 0 || pager.getDisplayRect().right < 0 ||
                        pager.getDisplayRect().top < 0 || pager.getDisplayRect().bottom < 0) {
                    pager.setAllowParentInterceptOnEdge(false);
                } else {
                    pager.setAllowParentInterceptOnEdge(true);
                }
                // Both animations use the current headerVisible. With true, the list grows to the
                // full screen height and the header and footer hide.
                animateListHeight(headerVisible);
                toggleBars(headerVisible);
            }

            public void onOutsideTap() {

            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more_image_set, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_more) {
            int mediaType;
            // The more-menu opens with type 2 for the logged-in author's own media and type 1
            // otherwise. The base class's result is still returned.
            if (isOwner()) {
                mediaType = 2;
            } else {
                mediaType = 1;
            }

            morePopup = MoreDialogManager.getInstance().show(this, mediaType, mediaId);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Time between onPause and onResume is not counted, because pause stops the timer and
        // resume starts a new period.
        startBrowseTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBrowseTimer();
    }

    @Override
    public void initNetworkErrorLayout(final View errorView) {
        // Refresh reloads only when showNoNetworkToast returns false. It then hides the error view
        // and shows the loading view again.
        errorView.findViewById(R.id.zhi_network_error_refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.showNoNetworkToast()) {
                    errorView.setVisibility(View.GONE);
                    showLoading(listContainer, true);
                    loadMedia();
                }
            }
        });
    }

    /**
     * Because the subscription is sticky, data posted before this subscriber registered is still
     * delivered. The sticky copy is removed at once so it is not delivered again. A null video
     * leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleMediaUpdate(PlayErrorFilter event) {
        EventBus.getDefault().removeStickyEvent(PlayErrorFilter.class);
        if (event.video != null) {
            authorId = event.video.user_id;
            mediaTitle = event.video.title;
            mediaDesc = event.video.description;
            imageList.clear();
            // A null image_list leaves imageList empty, so the check below shows the error view.
            if (event.video.image_list != null) {
                imageList.addAll(event.video.image_list);
            }
            // Any images go to showImages; an empty list replaces the loading view with the error
            // view.
            if (imageList != null && imageList.size() > 0) {
                showImages();
            } else {
                showLoading(listContainer, false);
                showNetworkError(listContainer, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleMediaDelete(PlaySignEvent event) {
        // Events for other media are ignored. The toast shows at most once per event because of
        // the handled flag, and only for a final event, but the screen closes for any matching
        // event.
        if (event.id == mediaId) {
            if (DEBUG) {
                Logger.debug("ImageSetActivity:delete", "handleMediaDelete(), event.mediaId=" + event.id);
            }
            if (event.isFinal && !event.handled) {
                event.handled = true;
                Toast.makeText(Beautyme.getInstance(), R.string.delete_successfully, Toast.LENGTH_SHORT).show();
            }

            finish();
        }
    }

    protected boolean isOwner() {
        boolean result = false;
        // The result is true only when both the author id and the logged-in user's id are non-zero
        // and equal. Before the data loads, authorId is 0, so the result is false.
        if (authorId != 0) {
            UserModel loginUser = UserManager.getUser();
            if (loginUser != null && loginUser.getId() != 0 && loginUser.getId() == authorId) {
                result = true;
            }
        }

        return result;
    }

    protected void loadMedia() {
        // Nothing is returned here; the loading view stays up until showImages or the error path
        // replaces it.
        RequestManager.getInstance().getMedia(mediaId, fromHome);
    }

    protected void showImages() {
        showLoading(listContainer, false);
        showNetworkError(listContainer, false);
        // Restarting the timer here first adds any period already running, for example one started
        // in onResume before the data arrived, into browseDuration.
        startBrowseTimer();

        // imageUrls is cleared first, so a second update event replaces the old urls.
        imageUrls.clear();
        for (VideoModel.FeedImageListModel model : imageList) {
            imageUrls.add(model.pic);
        }
        // The urls are rebuilt in imageList order, so url index and page index match. Selecting
        // page 0 then fills the title, description and counter.
        imageListView.getAdapter().notifyDataSetChanged();
        onImageSelected(0);
        dividerView.setVisibility(View.VISIBLE);
        totalPageView.setText(String.valueOf(imageUrls.size()));
    }

    /**
     * Animates imageListView's height over 300 ms and calls requestLayout on each frame. With true
     * it goes from 1.5 × screen width to the screen height, and with false it goes back. On a
     * 1080×1920 screen that is 1620 → 1920.
     */
    private void animateListHeight(boolean toShort) {
        ValueAnimator listAnimator = ValueAnimator.ofInt(
                toShort ? (int) (ScreenUtils.screenWidth * 1.5f) : ScreenUtils.screenHeight,
                toShort ? ScreenUtils.screenHeight : (int) (ScreenUtils.screenWidth * 1.5f)
        );
        listAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                imageListView.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                imageListView.requestLayout();
            }
        });
        listAnimator.setDuration(300).start();
    }

    /**
     * With true, the header slides up by its own height and the footer slides down by its own
     * height, both fading to 0. With false, both return to zero offset and full opacity. The start
     * of the footer animation triggers the side-view animation, and its end flips headerVisible.
     */
    private void toggleBars(final boolean show) {
        headerView.animate().translationY(show ? -headerView.getHeight() : 0).alpha(show ? 0 : 1).
                setDuration(300).start();

        footerView.animate().translationY(show ? footerView.getHeight() : 0).
                alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animateSideViews(show);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                headerVisible = !headerVisible;
            }
        }).setDuration(300).start();
    }

    /**
     * The thumbnail bar moves first, and the side views fade only when it ends. Their alpha is set
     * to the start value before fading so each fade runs the full range: 0→1 when showing and 1→0
     * when hiding.
     */
    private void animateSideViews(final boolean show) {
        thumbnailBar.animate().translationY(show ? 0 : ScreenUtils.getDimensionPixelSize(R.dimen.list_item_height))
                .setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                leftSideView.setAlpha(show ? 0 : 1);
                leftSideView.animate().alpha(show ? 1 : 0).setDuration(300).start();
                rightSideView.setAlpha(show ? 0 : 1);
                rightSideView.animate().alpha(show ? 1 : 0).setDuration(300).start();
            }
        }).start();
    }

    protected void startBrowseTimer() {
        if (imageList == null) {
            return;
        }

        //开始时间不为0时，先把上一段浏览时间累加进浏览时长
        if (browseStartTime != 0) {
            if (DEBUG) {
                Logger.debug("ImageSetActivity:duration", "拉取到详情以后才onResume()");
            }
            stopBrowseTimer();
        }
        // Begins a new period at the current wall-clock time in milliseconds.
        browseStartTime = System.currentTimeMillis();
        if (DEBUG) {
            Logger.debug("ImageSetActivity:duration", "浏览开始时间：" + formatTime(browseStartTime));
        }
    }

    protected void stopBrowseTimer() {
        if (imageList == null) {
            return;
        }
        if (browseStartTime != 0) {
            long browseEndTime = System.currentTimeMillis();
            long currentBrowseDuration = browseEndTime - browseStartTime;
            // Only positive spans are added; a start at 10:00:00.000 and a stop at 10:00:05.250
            // add 5250 ms.
            if (currentBrowseDuration > 0) {
                browseDuration += currentBrowseDuration;
                if (DEBUG) {
                    Logger.debug("ImageSetActivity:duration", "累加浏览时长："
                            + formatTime(browseStartTime) + " - " + formatTime(browseEndTime)
                            + "，共" + TimeUtils.formatDuration(currentBrowseDuration));
                }
            }
            // Reset so that a second stop without a new start adds nothing.
            browseStartTime = 0;
        }
    }

    private String formatTime(long stampTime) {
        return timeFormat.format(new Date(stampTime));
    }

    private void reportBrowseDuration() {
        long parentId = getIntent().getLongExtra("extra_key_parent_media_id", 0L);
        // The duration is sent in seconds as a float, so 5250 ms becomes 5.25. The parent id is 0
        // when the extra is absent.
        RequestManager.getInstance().reportBrowseDuration(mediaId, parentId, 0, (float) browseDuration / (float) 1000);
        if (DEBUG) {
            Logger.debug("ImageSetActivity:duration", "上报本次浏览时长：" + TimeUtils.formatDuration(browseDuration));
        }
        // Cleared after reporting so the same time is not reported twice.
        browseDuration = 0;
    }

    /**
     * Start of the running browse period in ms, or 0 when none is running. browseDuration sums the
     * finished periods in ms.
     */
    private long browseStartTime;
    private long browseDuration;

    /**
     * onPause runs before onDestroy, so the timer has already stopped and the last period is
     * counted when this reports.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //上报浏览时长
        reportBrowseDuration();
    }
}
