/*
 * Specializes the list base for a PullToRefreshListView. The root view is inflated once and
 * reused; pulling starts DISABLED until the first merge's delayed mode update, and pull gestures
 * go through ListViewRefreshListener into page loads. Pages merge through mergeListForListView.
 * Image eviction walks every ViewHolder the adapter has created, where K is the holder type whose
 * getValue returns the bound item.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvozo.zhi.beauty.model.Unique;
import com.renvozo.zhi.beauty.model.list.BaseListModel;

/**
 * ListView列表Fragment基类, 支持PTR刷新/加载更多
 * @param <T> list中元素的model数据类, 这个类支持序列化/反序列化，实现了{@link android.os.Parcelable}接口
 */
public abstract class BaseListViewFragment<T extends Parcelable & Unique, K extends ValueHolder<T>>
                                        extends BaseListFragment<T, ListView> {

    private static final boolean DEBUG5 = DebugConfig.debug;
    protected ListViewAdapter adapter;
    protected ListView listView;
    protected View emptyView;

    /**
     * Default installs no scroll listener; subclasses override this to add one.
     */
    protected AbsListView.OnScrollListener createScrollListener() {
        return null;
    }

    @Override
    protected boolean mergeModel(BaseListModel<T> jsonModel) {
        return mergeListForListView(model, jsonModel, refreshView, adapter);
    }

    /**
     * 根布局只创建一次, 做个变量缓存
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reused when the view is re-created; inflated with the container for layout params but
        // not attached to it.
        if (emptyView == null)
            emptyView = inflater.inflate(R.layout.include_empty_data_tip_part, container, false);

        return emptyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshView = (PullToRefreshListView) view.findViewById(R.id.swiperefresh_layout);
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshView.setOnRefreshListener(new ListViewRefreshListener(this));
        listView = refreshView.getRefreshableView();
        listView.setDivider(null);
        listView.setOnScrollListener(createScrollListener());
        listView.setVerticalScrollBarEnabled(true);

        if (adapter == null)
            adapter = createAdapter();
        // With no items the ListView gets no adapter yet; mergeListForListView installs it when a
        // page arrives and the unwrapped adapter differs.
        if (adapter.getCount() == 0)
            listView.setAdapter(null);
        else
            listView.setAdapter(adapter);
    }

    protected abstract ListViewAdapter createAdapter();

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds visible rows on return, since the model may have changed while paused.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public int removeById(long id) {
        // The base removal leaves the adapter unnotified, so the rows are refreshed here.
        int position = super.removeById(id);
        if (position != -1) {
            adapter.notifyDataSetChanged();
        }
        return position;
    }

    /**遍历所有图片字段(生命周期: {@link #evictPicCaches()}->{@link #evictItem(int, T)}*/
    @Override
    protected void evictPicCaches() throws IllegalAccessException, NoSuchFieldException {
        // The first item triggers the one-time field scan; without data there is nothing to evict.
        if (adapter == null || listView == null || model == null || model.list == null
                || model.list.size() == 0
                || !checkPicFields(model.list.get(0)))
            return;

        // 遍历adapter创建过的ViewHolder
        int size = adapter.viewHolders.size();
        // Covers every holder ever created, including recycled ones; index is the holder's slot,
        // not a list position.
        for (int index=0; index<size; ++index) {
            K viewHolder = (K) adapter.viewHolders.get(index);
            if (viewHolder == null || viewHolder.getValue() == null)
                continue;

            if(DEBUG5)
                LogUtil.debug("BaseListViewFragment:evict", "回收多个元素 viewHolderList.index=" + index);
            evictItem(index, viewHolder.getValue());
        }
    }
}
