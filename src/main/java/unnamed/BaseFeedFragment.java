/*
 * Base fragment for a feed that an outside FeedLoadCallback fetches. Its container shows a
 * progress bar, a network-error status view, or neither. Every load goes through load(), which
 * hides the error view and passes the last id, direction and a user flag to the callback.
 * updateViewState runs on each resume and picks the overlay from hasData() and from whether
 * RequestManager reports a request in flight for getFeedKey(). Overlay heights come from a
 * ContainerHeightProvider; without one, the progress bar fills the container.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFeedFragment extends EventRegisteringFragment implements StatusViewProvider {

    private static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * onAttach fills this from the activity only while it is null, so a provider set before attach
     * is kept.
     */
    ContainerHeightProvider heightProvider;
    /**
     * Only read in onCreate, so it must be set before then to trigger the first-page request.
     */
    protected boolean autoLoad;
    private FeedLoadCallback loadListener;

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        if ((activity instanceof ContainerHeightProvider) && heightProvider == null) {
            heightProvider = (ContainerHeightProvider) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (autoLoad) {
            loadFirstPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updateViewState();
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public BaseFeedFragment setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        return this;
    }

    public void setLoadListener(FeedLoadCallback loadListener) {
        this.loadListener = loadListener;
    }

    public final void loadFirstPage() {
        // lastId 0 with direction 0 asks for the first page; this load is not flagged as
        // user-initiated.
        load(0L, 0, false);
    }

    public final void loadFrom(long lastId) {
        load(lastId, 0, false);
    }

    public final void loadPage(long lastId, int direction) {
        // Only this entry point passes true, which the callback receives as fromUser.
        load(lastId, direction, true);
    }

    protected void load(long lastId, int direction, boolean isEnabled) {
        // The error view is hidden even when no listener is set and nothing is fetched.
        showNetworkError(false);
        if (loadListener != null) {
            loadListener.onLoad(this, lastId, direction, isEnabled);
        }
    }

    protected abstract String getFeedKey();


    protected abstract boolean hasData();

    protected ViewGroup getContainer() {
        // Returns null before the view exists or after it is destroyed.
        return getView() != null ? ((ViewGroup) getView()) : null;
    }

    public void setHeightProvider(ContainerHeightProvider heightProvider) {
        this.heightProvider = heightProvider;
    }

    protected int getProvidedHeight() {
        return heightProvider != null ? heightProvider.getContainerHeight() : 0;
    }

    protected final void updateViewState() {
        // No data with a request pending shows the progress bar; no data with no request shows the
        // error view; with data, both are hidden.
        if (!hasData()) {
            if (RequestManager.getInstance().isRequesting(getFeedKey())) {
                if (DEBUG) {
                    LogUtil.info("BaseFeedFragment", "显示进度条");
                }
                setLoadingVisible(true);
                showNetworkError(false);
            } else { // 无请求在进行，但是无数据
                if (DEBUG) {
                    LogUtil.error("BaseFeedFragment", "网络错误");
                }
                showNetworkError(true);
                setLoadingVisible(false);
            }
        } else {
            showNetworkError(false);
            setLoadingVisible(false);
        }
    }

    protected void showNetworkError(boolean visible) {
        setNetworkErrorVisible2(getContainer(), visible, this);
    }

    /**
     * Static and given the provider explicitly, so it works for any container and
     * StatusViewProvider, not only this fragment.
     */
    public static void setNetworkErrorVisible2(ViewGroup container, boolean visible,
            StatusViewProvider viewProvider) {
        if (DEBUG) {
            LogUtil.debug("BaseFeedFragment", "setNetworkErrorVisible("
                    + visible + "): containerHeight=" + viewProvider.getFixedHeight());
        }
        if (visible) {
            NetworkUtil.showStatusView(container, viewProvider);
        } else {
            NetworkUtil.hideStatusView(container);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.status_view;
    }

    @Override
    public int getFixedHeight() {
        return getProvidedHeight();
    }

    @Override
    public void onViewInflated(View view) {
        // A click on the error area of the inflated status layout reloads from the first page.
        view.findViewById(R.id.network_error).setOnClickListener(new ReloadClickListener(this));
    }

    protected void setLoadingVisible(boolean visible) {
        ViewGroup group = getContainer();
        if (group != null) {
            setProgressBarVisible2(group, visible, getProvidedHeight());
        }
    }

    public static void setProgressBarVisible3(ViewGroup group, boolean visible) {
        setProgressBarVisible2(group, visible, 0);
    }

    public static void setProgressBarVisible2(ViewGroup group, boolean visible, int height) {
        View progressBar = group.findViewById(R.id.common_progress_bar);
        if (DEBUG) {
            LogUtil.debug("BaseFeedFragment", "setProgressBarVisible("
                    + visible + "): containerHeight=" + height);
        }
        // The bar is created once per container and then found by its id. On creation a height of
        // 0 becomes MATCH_PARENT; on reuse a height of 0 keeps the current height, so a bar first
        // added at 300px stays 300px when later called with 0.
        if (progressBar == null) {
            progressBar = android.view.View.inflate(group.getContext(), R.layout.progress_bar, null);
            progressBar.setId(R.id.common_progress_bar);
            group.addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height));
        } else {
            if (height != 0) {
                progressBar.getLayoutParams().height = height;
                progressBar.requestLayout();
            }
        }
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
