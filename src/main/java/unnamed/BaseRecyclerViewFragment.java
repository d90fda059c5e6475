/*
 * Builds list fragments around a pull-to-refresh RecyclerView. onCreateView inflates the root once
 * and reuses it. onViewCreated wires the refresh listener, a subclass-made layout manager, the
 * recycler listener and a stable-id adapter. Each change to the shared model list (remove, insert,
 * merge, clear) is paired with the matching adapter notification, so adapter positions stay in
 * step with the list. Items whose views are recycled, or that are visible when evictPicCaches
 * runs, are passed to postEvictModel or evictItem.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renvozo.zhi.beauty.model.Unique;
import com.renvozo.zhi.beauty.model.list.BaseListModel;
import com.renvozo.zhi.beauty.widget.pull2refresh.PullToRefreshRecyclerView;

/**
 * Base class for fragments that need to display a RecyclerView.
 */
public abstract class BaseRecyclerViewFragment<T extends Parcelable & Unique,
        K extends ParcelableViewHolder<T>>
        extends BaseListFragment<T, RecyclerView>
        implements RecyclerView.RecyclerListener {

    private static final boolean DEBUG6 = BuildConfig.DEBUG;

    protected RecyclerView recyclerView;
    protected View rootView;
    protected RecyclerView.Adapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set by subclasses that treat their first page request apart from later ones; they clear it
     * when that request is made.
     */
    protected boolean firstLoad;
    private TagPageListener conditionFilter;

    protected PullToRefreshRecyclerView findRefreshView(final View layout) {
        return (PullToRefreshRecyclerView) layout.findViewById(R.id.recycler_view);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The inflated root is kept in the field, so a recreated fragment view gets the same view
        // tree back.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_list_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = findRefreshView(view);
        // Pull-to-refresh starts disabled; the mode must be changed elsewhere before the refresh
        // listener can fire.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);

        refreshView.setOnRefreshListener(new PageRefreshListener(this));
        // setCondition2 only takes effect if called before this point, because the filter is
        // applied only here.
        if (conditionFilter != null) {
            ((PullToRefreshRecyclerView) refreshView).setCondition(conditionFilter);
        }
        recyclerView = refreshView.getRefreshableView();
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRecyclerListener(this);

        // The adapter outlives view recreation, so stable ids are enabled once, before setAdapter;
        // RecyclerView rejects that call once the adapter has observers.
        if (adapter == null) {
            adapter = createAdapter();
            adapter.setHasStableIds(true);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // With only one off-screen view cached, views are recycled soon after leaving the screen,
        // and onViewRecycled fires.
        recyclerView.setItemViewCacheSize(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds every item on each resume.
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract ListAdapter createAdapter();

    @Override
    public int removeById(final long id) {
        // The superclass returns the removed index, or -1 when the id is absent; only an actual
        // removal is notified.
        int index = super.removeById(id);
        if (index != -1) {
            adapter.notifyItemRemoved(index);
        }
        return index;
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    protected boolean mergeModel(final BaseListModel<T> update) {
        return mergeListForRecyclerView(model, update, refreshView, adapter);
    }

    @Override
    protected boolean insertItem(final T item) {
        boolean result = false;
        // The notification at position 0 matches the item being placed first, and the scroll
        // brings it into view.
        if (super.insertItem(item)) {
            adapter.notifyItemInserted(0);
            scrollToTop();
            result = true;
        }
        return result;
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder vh) {
        // Only view type 0 holders are cast to ParcelableViewHolder and have their model handed to
        // postEvictModel.
        if (vh.getItemViewType() == 0) {
            final T model = (T) ((ParcelableViewHolder) vh).getItem();
            if (model != null) {
                postEvictModel(model);
            }
        }
    }

    @Override
    protected void evictPicCaches() throws IllegalAccessException, NoSuchFieldException {
        int firstVisiblePosition = -1;
        int lastVisiblePosition = -1;

        if (layoutManager == null || recyclerView == null || model == null || model.list == null || model.list.size() == 0) {
            return;
        }
        T item = model.list.get(0);
        // The first item decides whether this list holds picture fields at all; if it does not,
        // nothing is evicted.
        if (!checkPicFields(item)) {
            return;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            firstVisiblePosition = llm.findFirstVisibleItemPosition();
            lastVisiblePosition = llm.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
            // Passing null makes the manager allocate one array per span. Only indexes 0 and 1 are
            // read, so two spans are assumed. For example, starts {4,5} and ends {9,8} give the
            // range 4..9.
            int[] startPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions((int[]) null);
            int[] endPositions = staggeredGridLayoutManager.findLastVisibleItemPositions((int[]) null);
            firstVisiblePosition = Math.min(startPositions[0], startPositions[1]);
            lastVisiblePosition = Math.max(endPositions[0], endPositions[1]);
        }

        if (DEBUG6) {
            LogUtil.debug("BaseRecyclerViewFragment:evict", "回收多个元素 firstVisiblePosition=" + firstVisiblePosition
                    + ", lastVisiblePosition=" + lastVisiblePosition);
        }

        // -1 remains when neither manager type matched or nothing is visible, and an inverted
        // range means no work.
        if (firstVisiblePosition < 0 || firstVisiblePosition > lastVisiblePosition) {
            return;
        }

        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            // Adapter positions are mapped back to model indexes through the stable id, and
            // positions whose id is gone from the model are skipped.
            int index = indexOfId(adapter.getItemId(i));
            if (index < 0 || model.list == null) {
                continue;
            }
            item = model.list.get(index);
            if (DEBUG6) {
                LogUtil.debug("BaseRecyclerViewFragment:evict", "回收多个元素 index=" + i);
            }
            if (item != null) {
                evictItem(i, item);
            }
        }
    }

    protected void scrollToTop() {
        // Only LinearLayoutManager is handled, so a staggered grid is not scrolled here.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    public void setCondition2(TagPageListener conditionFilter) {
        this.conditionFilter = conditionFilter;
    }

    public void clearList() {
        int count = model.list == null ? 0 : model.list.size();
        model.list = null;
        if (adapter != null && count > 0) {
            // Runs after the list is nulled, so this uses the count taken before clearing.
            adapter.notifyItemRangeRemoved(0, count);
        }
        // After emptying, the progress bar is shown and page one is requested.
        setLoadingVisible(true);
        loadFirstPage();
    }

}
