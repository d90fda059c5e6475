/*
 * Video list for a keyword search that also fetches matching users and shows them as a card row
 * above the videos. A first-page load fires both searches; their results return as separate
 * events, VideoHistoryPage and UserSearchPage, and each handler checks whether the other request
 * is still pending before showing the empty-result view, so it appears only after both finish.
 * pauseVideo2() decides whether adapter position 0 is the card, and indexOfId and playingItemIndex
 * shift by one while it is present. clickedFlags remembers which actions were already reported per
 * user.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.app.home.search.SearchResultUserActivity;
import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.widget.SubscribeButton;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchMediaResultFragment extends VideoListFragment {
    private static final boolean debugEnabled = DebugConfig.debug;
    /**
     * Latest user search page with pull_mode 0; null until one arrives and after clearResults.
     */
    UserSearchPage userSearchResult;
    /**
     * Per user id, one flag per UserActionEvent.ACTIONS entry, set once that action has been
     * reported.
     */
    private LongSparseArray<boolean[]> clickedFlags;
    private int userCardLayoutId;
    private int userCardMargin;

    public SearchMediaResultFragment() {
        eventBusEnabled = true;
        clickedFlags = new LongSparseArray<>();
        userCardLayoutId = R.layout.view_search_empty;
        userCardMargin = ScreenUtils.dp2px(165.0F);
    }

    @Override
    protected String getFeedKey() {
        return "/search/media.json";
    }

    @Override
    protected void load(long lastId, int page, boolean refresh) {
        super.load(lastId, page, refresh);

        String keyword = getArguments().getString("extra_key_keyword");

        if (!TextUtils.isEmpty(keyword)) {
            RequestManager.getInstance().searchMedia(keyword, lastId, page);

            // Users are fetched only with page 0 and always from the start (lastId 0, page 0).
            if (page == 0) {
                RequestManager.getInstance().searchUser(keyword, 0L, 0);
            }
        }
    }

    @Override
    protected ListAdapter createAdapter() {
        return new SearchMediaResultAdapter(this);
    }

    /**
     * Showing only hides the network error and loading views; the empty-result view itself is
     * shown from the result handlers. Hiding hides that view.
     */
    @Override
    protected void setEmptyDataTipVisible2(boolean visible) {
        if (visible) {
            showNetworkError(false);
            setLoadingVisible(false);
        } else {
            toggleUserCard(false);
        }
    }

    /**
     * Turns a list index into an adapter position; e.g. video 3 is position 4 while the card is
     * shown.
     */
    @Override
    protected int indexOfId(long id) {
        return super.indexOfId(id) + (pauseVideo2() ? 0 : 1);
    }

    private void toggleUserCard(boolean visible) {
        ViewGroup container = getContainer();

        if (container == null) {
            return;
        }

        // The empty-result view is created on first use from userCardLayoutId, given id user_card
        // and found by that id afterwards, so repeated calls reuse one view.
        View view = container.findViewById(R.id.user_card);

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            view = inflater.inflate(userCardLayoutId, container, false);

            onEmptyViewCreated(view);

            view.setId(R.id.user_card);
            container.addView(view);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = pauseVideo2() ? 0 : userCardMargin;
        view.requestLayout();

        view.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            showNetworkError(false);
            setLoadingVisible(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(VideoHistoryPage page) {
        if (debugEnabled) {
            LogUtil.debug("SearchResultFragment", "handle(SearchMediaEvent event)");
        }

        // heightProvider stays off while the page is applied and is turned back on only if the
        // list is still empty.
        heightProvider.setActive(false);

        EventBus.getDefault().removeStickyEvent(VideoHistoryPage.class);
        handleLoadResult(page);

        if (isMediaEmpty()) {
            heightProvider.setActive(true);
        }

        // isMediaEmptyResult needs a loaded list with zero items; if the user search is still
        // running, its handler makes this check when it finishes.
        if (!RequestManager.getInstance().isRequesting("/search/user.json") && isMediaEmptyResult()) {
            toggleUserCard(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserSearchPage page) {
        if (debugEnabled) {
            LogUtil.debug("SearchResultFragment", "handle(SearchUserEvent event)");
        }

        EventBus.getDefault().removeStickyEvent(UserSearchPage.class);

        if (page.pull_mode == 0) {
            // Card presence before and after swapping in the page picks the adapter notification:
            // insert, remove, change, or none when there were no users either time.
            boolean wasVisible = !pauseVideo2();
            userSearchResult = page;
            boolean visible = !pauseVideo2();

            // the user card occupies position 0, so the playing index shifts with it
            if (!wasVisible && visible) {
                if (playingItemIndex != -1) {
                    if (debugEnabled) {
                        LogUtil.debug("SearchResultFragment:play", "插入搜索用户结果卡片，mPlayingItemIndex += 1; 后 mPlayingItemIndex=" + playingItemIndex);
                    }

                    playingItemIndex += 1;
                }

                adapter.notifyItemInserted(0);
            } else if (wasVisible && !visible) {
                if (playingItemIndex != -1) {
                    playingItemIndex -= 1;

                    if (debugEnabled) {
                        LogUtil.debug("SearchResultFragment:play", "删除搜索用户结果卡片，mPlayingItemIndex -= 1; 后 mPlayingItemIndex=" + playingItemIndex);
                    }
                }

                adapter.notifyItemRemoved(0);
            } else if (wasVisible && visible) {
                if (debugEnabled) {
                    LogUtil.debug("SearchResultFragment:play", "改变搜索用户结果卡片 mPlayingItemIndex=" + playingItemIndex);
                }

                adapter.notifyItemChanged(0);
            }

            if (!RequestManager.getInstance().isRequesting("/search/media.json") && isMediaEmptyResult()) {
                toggleUserCard(true);
            }
        }
    }

    /**
     * Applies a subscription state to the user of the first video by that user, then refreshes
     * every visible video holder's subscribe button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(UploadState uploadState) {
        if (isMediaEmpty()) {
            return;
        }

        for (int i = 0; i < model.list.size(); i += 1) {
            VideoModel video = model.list.get(i);

            if (video.user_id == uploadState.id) {
                // The sticky event is removed only on a match; an empty list or no match leaves it
                // for a later delivery.
                EventBus.getDefault().removeStickyEvent(UploadState.class);

                SubscribeButton.applyState(video.user, uploadState);

                if (recyclerView != null) {
                    for (int j = 0; j < recyclerView.getChildCount(); j += 1) {
                        View view = recyclerView.getChildAt(j);

                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);

                        if (holder != null && holder instanceof VideoHolder) {
                            VideoHolder videoHolder = (VideoHolder) holder;

                            if (videoHolder.subscribeButton != null) {
                                videoHolder.subscribeButton.refresh();
                            }
                        }
                    }
                }

                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClick(UserActionEvent event) {
        // Negative actions are reported every time under the related-video label; others index the
        // flag array, so they must be below ACTIONS.length.
        if (event.action < 0) {
            ReportUtil.report("search_result_act", "搜索结果页面行为", "相关视频");
        } else {
            // First action for this user: create its flags and report; later repeats of the same
            // action report nothing, e.g. two subscribe events for one user report once.
            if (clickedFlags.indexOfKey(event.userId) < 0) {
                boolean[] flags = new boolean[UserActionEvent.ACTIONS.length];
                flags[event.action] = true;
                clickedFlags.put(event.userId, flags);

                ReportUtil.report("search_result_act", "搜索结果页面行为", event.action == 2 ? "订阅" : "相关视频");
            } else {
                boolean[] flags = clickedFlags.get(event.userId);

                if (!flags[event.action]) {
                    flags[event.action] = true;
                    ReportUtil.report("search_result_act", "搜索结果页面行为", event.action == 2 ? "订阅" : "相关视频");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(PlaySignEvent event) {
        onVideoDeleted(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(ClassRegistry registry) {
        if (registry.isRegistered(getClass())) {
            return;
        }

        registry.register(getClass());

        loadFirstPage();
    }

    // true when no matching users were found
    public boolean pauseVideo2() {
        return userSearchResult == null || userSearchResult.list == null || userSearchResult.list.size() == 0;
    }

    public boolean isMediaEmpty() {
        return model == null || model.list == null || model.list.size() == 0;
    }

    public boolean isMediaEmptyResult() {
        return model != null && model.list != null && model.list.size() == 0;
    }

    /**
     * With both results nulled, getItemCount drops to 0: no videos and no card.
     */
    public void clearResults() {
        userSearchResult = null;
        model.list = null;
        adapter.notifyDataSetChanged();
    }

    public void reloadResults() {
        toggleUserCard(false);
        loadPage(0L, 0);
    }

    public void openMoreUsers() {
        SearchResultUserActivity.start(getActivity(), getString(R.string.title_activity_search_result_user), getArguments().getString("extra_key_keyword"));
    }
}
