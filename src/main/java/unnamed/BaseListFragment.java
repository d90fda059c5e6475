/*
 * Backs a paged pull-to-refresh list. Each loaded page is merged into `model`: a refresh replaces
 * the list and a load-more appends to it. The adapter is then notified, and a runnable posted 100
 * ms later picks which pull directions the refresh view allows, from whether the merged list has
 * items and, for RecyclerView, whether the items fill the view. The merged state also toggles the
 * empty-data tip, the loading state and the network-error view. When the fragment pauses or is
 * hidden, image URLs held in item fields are evicted from Fresco's memory cache, using a per-class
 * field table built once by a reflection scan; eviction requests travel over EventBus, keyed by
 * the fragment's simple class name.
 */
package unnamed;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.Unique;
import com.renvozo.zhi.beauty.model.list.BaseListModel;
import com.renvozo.zhi.beauty.widget.pull2refresh.PullToRefreshRecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表Fragment基类, 支持PTR刷新/加载更多
 * @param <T> list中元素的model数据类, 这个类支持序列化/反序列化，实现了{@link android.os.Parcelable}接口, 实现了{@link com.renvozo.zhi.beauty.model.Unique}接口
 * @param <K> PTR的类型(android.widget.ListView, android.widget.GridView, android.support.v7.widget.RecyclerView等等), 只是泛型而已, 无论使用PullToRefreshBase类的哪个子类都可以
 */
public abstract class BaseListFragment<T extends Parcelable & Unique, K extends View>
                                                        extends BaseFeedFragment{

    /**
     * Gates every log call and stack-trace print in this class.
     */
    private static final boolean DEBUG4 = DebugConfig.debug;
    /**列表item的左边距*/
    public static final int LEFT_MARGIN =
                                Beautyme.getInstance().getResources().getDimensionPixelSize(R.dimen.margin18);
    /**
     * Starts with a null list, which hasData() and the empty-state logic read as "nothing loaded
     * yet", as distinct from a loaded but empty list.
     */
    protected BaseListModel<T> model = new BaseListModel<T>(null, 0, 0);
    /**
     * Assigned by subclasses once their view exists; the static merge helpers accept null and then
     * skip adapter swaps and pull-mode updates.
     */
    protected PullToRefreshBase<K> refreshView;
    /** 缓存各个类里的图片相关字段(类型String, 有注解FieldMarker), 以"@"开头的是类型有注解InheritedMarker的嵌套字段,
     * 用于主动调用evictFromMemoryCache()方法, 清理图片的内存缓存*/
    protected Map<Class<?>,List<String>> picFieldsCache = new ArrayMap<Class<?>, List<String>>();
    /**标记已经进行过反射类型扫描*/
    protected boolean picCheckDone;

    public BaseListFragment() {
        super();
        autoLoad = true;
        // Pages arrive as events, so every list listens on the bus while it is shown.
        eventBusEnabled = true;
    }

    /**
     * If the merge changed the list, last_id is taken from the new page. The ListView's adapter is
     * unwrapped from HeaderViewListAdapter and compared with `adapter`: a different one is
     * installed, while the same one is only notified. Pull-mode handling is shared with the
     * RecyclerView variant.
     */
    protected static <T extends Parcelable> boolean mergeListForListView(BaseListModel<T> cacheModel, BaseListModel<T> newModel,
                                                                         PullToRefreshBase<ListView> refreshView, BaseAdapter adapter) {
        int lastCount = mergeModelList(cacheModel, newModel);
        // -1 means the page was ignored, so last_id and the adapter stay as they are, but the pull
        // mode is still recomputed below.
        if (lastCount != -1) {
            cacheModel.last_id = newModel.last_id;
            // 更新adapter
            if (refreshView != null && ((HeaderViewListAdapter)refreshView.getRefreshableView().getAdapter()).getWrappedAdapter() != adapter)
                refreshView.getRefreshableView().setAdapter(adapter);
            else if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        return applyMergeResult(cacheModel, newModel, refreshView);
    }

    /**
     * An overwrite (lastCount 0) triggers a full refresh; an append inserts a range starting at
     * the old size. Example: 20 cached items plus a 10-item page gives lastCount 20 and
     * notifyItemRangeInserted(20, 10).
     */
    protected static <T extends Parcelable> boolean mergeListForRecyclerView(BaseListModel<T> cacheModel, BaseListModel<T> newModel,
                                                                         PullToRefreshBase<RecyclerView> refreshView, RecyclerView.Adapter adapter) {
        int lastCount = mergeModelList(cacheModel, newModel);
        if (lastCount != -1) {
            cacheModel.last_id = newModel.last_id;
            if (adapter != null) {
                if (lastCount == 0)
                    adapter.notifyDataSetChanged();
                else
                    adapter.notifyItemRangeInserted(lastCount, newModel.list.size());
            }
        }
        return applyMergeResult(cacheModel, newModel, refreshView);
    }

    /**
     * @return 返回true表示有数据, false表示无数据
     */
    @SuppressWarnings("unchecked")
    private static boolean applyMergeResult(BaseListModel cacheModel, BaseListModel newModel, PullToRefreshBase refreshView) {
        // A null cache list (nothing ever loaded) is kept apart from an empty one, because
        // updatePullMode disables pulling only in the null case.
        boolean cacheNull = cacheModel.list == null;
        boolean ret = !cacheNull && cacheModel.list.size() != 0;
        // pull_mode 0 marks a refresh page, matching the overwrite rule in mergeModelList.
        boolean isRefreshMode = newModel.pull_mode == 0;
        if (refreshView != null) {
            // The 100 ms delay gives the view time to lay out the merged items before
            // updatePullMode measures the last item's bottom.
            refreshView.postDelayed(new SetPullModeRunnable(refreshView, isRefreshMode, ret, cacheNull), 100);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    static void updatePullMode(PullToRefreshBase refreshView, boolean isRefreshMode, boolean ret, boolean cacheNull) {
        if (ret) { // 如果有数据
            if (refreshView instanceof azr) {
                refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            else if (isRefreshMode) {
                if (refreshView instanceof PullToRefreshRecyclerView) {
                    // 内容撑满refreshView时才允许加载更多
                    int lastItemBottom = getLastItemBottom((RecyclerView)((PullToRefreshRecyclerView)refreshView).getRefreshableView());
                    int refreshViewHeight = refreshView.getHeight();
                    if (lastItemBottom >= refreshViewHeight) {
                        if(DEBUG4)
                            LogUtil.debug("BaseListFragment:ptr", lastItemBottom + " >= " + refreshViewHeight + ", BOTH");
                        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    else {
                        if(DEBUG4)
                            LogUtil.debug("BaseListFragment:ptr", lastItemBottom + " < " + refreshViewHeight + ", PULL_FROM_START");
                        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    if(DEBUG4)
                        LogUtil.debug("BaseListFragment:ptr", "BOTH");
                    refreshView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            else {
                if(DEBUG4)
                    LogUtil.debug("BaseListFragment:ptr", "BOTH");
                refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
        else {
            if (!cacheNull) { // 如果list为空
                if(DEBUG4)
                    LogUtil.debug("BaseListFragment:ptr", "PULL_FROM_START");
                refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            else { // 如果list为null
                if(DEBUG4)
                    LogUtil.debug("BaseListFragment:ptr", "BOTH");
                refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        // Reached on every branch, so the refresh indicator is always ended after the mode is set.
        refreshView.onRefreshComplete();
    }

    /**
     * Returns the last visible item's bottom in RecyclerView coordinates plus its decoration's
     * bottom inset, or -1 when the layout manager is neither linear nor staggered or no item view
     * is found.
     */
    public static int getLastItemBottom(RecyclerView recyclerView) {
        int lastItemBottom = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItemPosition = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition);
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    lastItemBottom = itemView.getBottom();
                    int decorBottom = getItemDecorBottom(recyclerView, itemView);
                    if(DEBUG4)
                        LogUtil.debug("BaseListFragment:ptr",
                                "lastItemBottom=" + lastItemBottom + ", decorBottom=" + decorBottom);
                    lastItemBottom += decorBottom;
                }
            }
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) layoutManager;
            // Passing null makes the layout manager allocate the per-span result array itself.
            int[] lastVisibleItemPositions = slm.findLastVisibleItemPositions((int[]) null);
            if (lastVisibleItemPositions != null) {
                // For staggered grids the largest bottom across spans wins. Example: span bottoms
                // 800 and 950 with a 10 px inset give 960.
                for (int lastVisibleItemPosition: lastVisibleItemPositions) {
                    View itemView = slm.findViewByPosition(lastVisibleItemPosition);
                    if (itemView != null) {
                        int itemViewBottom = itemView.getBottom();
                        if(lastItemBottom < itemViewBottom) {
                            int decorBottom = getItemDecorBottom(recyclerView, itemView);
                            if(DEBUG4)
                                LogUtil.debug("BaseListFragment:ptr",
                                        "lastItemBottom=" + itemViewBottom + ", decorBottom=" + decorBottom);
                            lastItemBottom = itemViewBottom + decorBottom;
                        }
                    }
                }
            }
        }
        return lastItemBottom;
    }

    /**
     * Reads the item decoration insets by reflection. getMethod finds only public methods, and a
     * missing method yields 0; any failure or null Rect during invoke is caught and also yields 0.
     */
    private static int getItemDecorBottom(RecyclerView recyclerView, View itemView) {
        Method method = null;
        try {
            method = RecyclerView.class.getMethod("getItemDecorInsetsForChild", View.class);
        } catch (NoSuchMethodException e) {
            if(DEBUG4)
                e.printStackTrace();
            return 0;
        }
        if (method != null)
            method.setAccessible(true);
        int bottom = 0;
        try {
            Rect invoke = (Rect) method.invoke(recyclerView, itemView);
            bottom = invoke.bottom;
        } catch (Exception e) {
            if(DEBUG4)
                e.printStackTrace();
        }
        return bottom;
    }

    /**
     * <ol>
     *     <li>aParam或aParam.list为null, 则不修改, 返回-1</li>
     *     <li>aCache没有list或aParam是刷新模式, 则直接覆盖, 返回0</li>
     *     <li>aParam和aCache的last_id相同, 则不修改, 返回-1</li>
     *     <li>否则把aParam的list追加到aCache的末尾, 返回追加前aCache.list.size()</li>
     * </ol>
     * @param aCache 已显示的缓存
     * @param aParam 新加载的数据
     * @param <T> list中元素的model数据类, 这个类支持序列化/反序列化，实现了{@link android.os.Parcelable}接口
     */
    private static <T extends Parcelable> int mergeModelList(BaseListModel<T> aCache, BaseListModel<T> aParam) {
        // On overwrite the cache takes aParam's list object itself rather than a copy, so later
        // appends grow that same list.
        int lastCount = -1;

        if (aParam == null || aParam.list == null)
            return lastCount;

        // 如果缓存没有数据, 或者是刷新模式, 则覆盖缓存
        if (aCache.list == null || aParam.pull_mode == 0 ) {
            lastCount = 0;
            aCache.list = aParam.list;
        }

        // last_id不同时追加到缓存末尾
        else if (aParam.last_id != aCache.last_id) {
            lastCount = aCache.list.size();
            aCache.list.addAll(aParam.list);
        }
        return lastCount;
    }

    @Override
    protected boolean hasData() {
        // Only a null list counts as "no data"; an empty loaded list is still data here.
        return model.list != null;
    }

    @Override
    protected void load(long visibleModelId, int type, boolean isSwipeRefresh) {
        super.load(visibleModelId, type, isSwipeRefresh);
        // With nothing to show, loading is forced on and the network error hidden; if the empty
        // tip is already visible, a swipe refresh leaves the tip and these states untouched.
        if (model == null || model.list == null || model.list.size() == 0) {
            if (isEmptyDataTipShown()) {
                if (!isSwipeRefresh) {
                    // 以非Swipe方式加载数据, 需要隐藏空数据提示
                    setEmptyDataTipVisible2(false);
                    setLoadingVisible(true); // 保证一定是正在加载状态的
                    showNetworkError(false); // 保证一定隐藏了错误的网络提示
                }
            }
            else {
                setLoadingVisible(true); // 保证一定是正在加载状态的
                showNetworkError(false); // 保证一定隐藏了错误的网络提示
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding posts an eviction event rather than evicting inline; the handler runs on an
        // EventBus background thread.
        if (!isVisibleToUser) {
            postEvictFragment();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Evicts on the calling thread; reflection failures are swallowed so the pause itself
        // never fails.
        try {
            evictPicCaches();
        } catch (Exception e) {
            if(DEBUG4)
                e.printStackTrace();
        }
    }

    /**
     * 合并加载结果, 并按结果提示和更新空数据/网络错误状态
     */
    protected void handleLoadResult(BaseListModel<T> jsonModel) {
        // mergeModel reports whether the merged list has items, so the toasts appear only when
        // something is already shown. Example: 20 items shown and an empty load-more page
        // (pull_mode 1) show the "no more" toast.
        boolean success = mergeModel(jsonModel);
        if (success) {
            if (jsonModel.list == null)
                Toast.makeText(Beautyme.getInstance().getApplicationContext(), R.string.toast_api_error, Toast.LENGTH_SHORT).show();
            else if (jsonModel.list.size() == 0 && jsonModel.pull_mode == 1) {
                Toast.makeText(Beautyme.getInstance().getApplicationContext(), R.string.toast_no_more, Toast.LENGTH_SHORT).show();
            }
        }

        // Passes true whenever the server returned a list, even an empty one; only a null page
        // list counts as failure.
        updateEmptyState(jsonModel.list == null ? false : true);
    }

    protected void updateEmptyState(boolean success) {
        // Three outcomes: items hide every status view; no items after a successful load show the
        // empty tip, which itself hides error and loading; no items after a failure show the
        // network error.
        boolean hasData = model.list != null && model.list.size() != 0;
        if (hasData) { // 服务器有数据
            setEmptyDataTipVisible2(false);
            showNetworkError(false);
            setLoadingVisible(false);
        }
        else if (success) { // 服务器正确返回, 但无数据
            if(DEBUG4)
                LogUtil.info("wklbeta", "无数据");
            setEmptyDataTipVisible2(true);
        }
        else { // 服务器错误返回
            if(DEBUG4)
                LogUtil.error("wklbeta", "无数据且网络错误");
            showNetworkError(true);
            setEmptyDataTipVisible2(false);
            setLoadingVisible(false);
        }
    }

    /**回收当前列表中图片的内存缓存*/
    protected abstract void evictPicCaches() throws IllegalAccessException, NoSuchFieldException;

    protected abstract boolean mergeModel(BaseListModel<T> jsonModel);

    /**Fragment的根布局中的空数据提示布局, 由子类返回(如果返回0, 则不显示)*/
    protected int getEmptyLayoutRes() {
        // Returning 0 turns off the empty tip entirely: setEmptyDataTipVisible2 returns early and
        // isEmptyDataTipShown is always false.
        return 0;
    }

    /**方便子类做一些初始化*/
    protected void onEmptyViewCreated(View emptyView) {}

    /**
     * 显示/隐藏空数据提示, 不存在时先创建
     * @param visible 是否显示
     */
    protected void setEmptyDataTipVisible2(boolean visible) {
        // The tip is inflated lazily into getContainer() and tagged with R.id.empty_view so later
        // calls find the same view. A provided height of 0 means MATCH_PARENT on creation and
        // means "leave the height alone" afterwards.
        int emptyLayoutRes = getEmptyLayoutRes();
        if (emptyLayoutRes == 0)
            return;

        ViewGroup container = getContainer();
        if (container == null)
            return;

        View tipView = container.findViewById(R.id.empty_view);
        int height = getProvidedHeight();
        if(DEBUG4)
            LogUtil.debug("BaseListFragment", "setEmptyDataTipVisible(" + visible + "): containerHeight=" + height);
        if (tipView == null) {
            // 构造tipView的时候指定高度跟容器的高度一致
            tipView = ViewGroup.inflate(container.getContext(), emptyLayoutRes, null);
            // Called once per inflation, before the id is set and before the view is attached.
            onEmptyViewCreated(tipView);
            tipView.setId(R.id.empty_view);
            ViewGroup.LayoutParams emptinessLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
            container.addView(tipView, emptinessLayoutParams);
        }

        else {
            // 修正这个tipView的高度跟容器的高度一致
            if (height != 0) {
                ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
                layoutParams.height = height;
                tipView.requestLayout();
            }
        }
        tipView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Showing the tip also clears error and loading; hiding it leaves them as they are.
        if (visible) {
            showNetworkError(false);
            setLoadingVisible(false);
        }
    }

    /**
     * True only when the tip exists and is VISIBLE; GONE or not yet inflated both give false.
     */
    protected boolean isEmptyDataTipShown() {
        if (getEmptyLayoutRes() == 0)
            return false;

        ViewGroup container = getContainer();
        if (container != null) {
            View tipView = container.findViewById(R.id.empty_view);
            if (tipView != null) {
                if (tipView.getVisibility() == View.VISIBLE)
                    return true;
            }
        }
        return false;
    }

    /**
     * 此函数查看id在model中的下标，若没有则返回-1
     * @param id Item的Id
     * @return Id在List中的下标，故如果大于等于0则说明存在List中
     */
    protected int indexOfId(long id) {
        // Linear scan that returns the first match, so with duplicate ids only the earliest index
        // is found.
        if(model == null || model.list == null || model.list.size() == 0)
            return -1;
        for (int i=0; i<model.list.size(); ++i) {
            if (model.list.get(i).getId() == id)
                return i;
        }
        return -1;
    }

    /**@return 被移除的item在ListView中的position*/
    public int removeById(long id) {
        // Returns the index in model.list, or -1 if not found. The adapter is not notified here;
        // subclasses do that.
        int position = indexOfId(id);
        if (position != -1) {
            // The else binds to the inner `if (position == 0)`. Removing the tail moves last_id
            // back so the next load-more continues from the new tail. Example: ids [5, 8, 9],
            // removing 9 sets last_id to 8; removing the only item sets it to 0.
            if (position == model.list.size()-1)
                if (position == 0)
                    model.last_id = 0;
                else
                    model.last_id = model.list.get(position-1).getId();
            model.list.remove(position);
            // Emptying the list through removal shows the empty tip.
            if (model.list.size() == 0)
                setEmptyDataTipVisible2(true);
        }
        return position;
    }

    /**
     * Prepends at index 0 and returns false only for null. When the list was null or empty, the
     * new item becomes the sole element and its id becomes last_id. The adapter is not notified.
     */
    protected boolean insertItem(T element) {
        boolean success;
        if (element == null) {
            success = false;
        }
        else {
            if(model.list == null) {
                // 如果还没有数据
                showNetworkError(false);
                model.list = new ArrayList<T>();
                model.last_id = element.getId();
            }
            else if(model.list.size() == 0){
                // 如果本地已有的数据是空数据
                setEmptyDataTipVisible2(false);
                model.last_id = element.getId();
            }
            model.list.add(0, element);
            success = true;
        }
        return success;
    }

    /**
     * 回收单个对象里所有图片字段的内存缓存
     */
    public void evictModel(Object jsonModel) {
        // The first call fixes the field table; after that, any object's class is looked up in the
        // table built then.
        if (!checkPicFields(jsonModel))
            return;

        try {
            if(DEBUG4)
                LogUtil.debug("BaseListFragment:evict", "回收单个Model");
            evictPicCache(jsonModel.getClass().getSimpleName(),
                    jsonModel.getClass(), jsonModel);
        } catch (Exception e) {
            if(DEBUG4)
                e.printStackTrace();
        }
    }

    protected void postEvictModel(T jsonModel) {
        // Every subscribed fragment with the same simple class name handles this event, not just
        // this instance.
        EventBus.getDefault().post(new KeyValue<T>(getClass().getSimpleName(), jsonModel));
    }

    public void postEvictFragment() {
        EventBus.getDefault().post(new ValueHolder2(getClass().getSimpleName()));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handle(KeyValue<T> kv) {
        // Runs off the main thread because of ThreadMode.BACKGROUND. The index lookup is done only
        // for the debug log; otherwise -1 is passed.
        if (getClass().getSimpleName().equals(kv.key)) {
            if (checkPicFields(kv.value)) {
                try {
                    int position = DEBUG4 ? indexOfId(kv.value.getId()) : -1;
                    if(DEBUG4)
                        LogUtil.debug("BaseListFragment:evict", "回收列表里的单个Model, index=" + position);
                    evictItem(position, kv.value);
                } catch (Exception e) {
                    if (DEBUG4)
                        e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handle(ValueHolder2 vh) {
        // Class-name match as in the other handler; evicts every cached item image of the matching
        // fragments.
        if (getClass().getSimpleName().equals(vh.value)) {
            if (DEBUG4)
                LogUtil.error("BaseListFragment:evict", getClass().getSimpleName() + " 消失");
            try {
                evictPicCaches();
            } catch (Exception e) {
                if (DEBUG4)
                    e.printStackTrace();
            }
        }
    }

    protected void evictItem(int position, T item) throws IllegalAccessException, NoSuchFieldException {
        // Only classes found by the scan are evicted; position matters only for the debug label.
        if (picFieldsCache == null || !picFieldsCache.containsKey(item.getClass()))
            return;
        evictPicCache(DEBUG4 ? (position == -1 ? " " : "index=" + position + ", ") + item.getClass().getSimpleName() : null, item.getClass(), item);
    }

    private void evictPicCache(String logicBelongTo, Class<?> jsonModelOrItemClass, Object jsonModelOrItem)
            throws IllegalAccessException, NoSuchFieldException {
        // Recursion lands here with nested field types, so nested classes absent from the table
        // are skipped.
        if (picFieldsCache == null || !picFieldsCache.containsKey(jsonModelOrItemClass))
            return;

        // 查表, 遍历这个类缓存的所有图片字段
        for (String absolutePath : picFieldsCache.get(jsonModelOrItemClass)) {
            // "@name" entries hold a nested object: its field is read and recursed into using the
            // field's declared type as the table key.
            if (absolutePath.startsWith("@")) { // 嵌套字段, 递归回收
                // getField sees only public fields, matching the getFields scan that built the
                // table.
                Field subField = jsonModelOrItemClass.getField(absolutePath.substring(1));
                Object fieldValue = subField.get(jsonModelOrItem);
                evictPicCache(DEBUG4 ? logicBelongTo + "." + subField.getName() : null, subField.getType(), fieldValue);
                continue;
            }
            Field field = jsonModelOrItemClass.getField(absolutePath);
            String imageUrl = (String)field.get(jsonModelOrItem);
            // Null or empty URLs are skipped.
            if (!TextUtils.isEmpty(imageUrl)) {
                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(imageUrl));
                if (DEBUG4)
                    LogUtil.verbose("BaseListFragment:evict", getClass().getSimpleName() + ".evictPicMemoryCacheOfList(): " + logicBelongTo + "." + field.getName() + "=" + imageUrl);
            }
        }
    }

    protected boolean checkPicFields(Object jsonModel) {
        // The scan runs once per fragment, and picCheckDone is set before scanning, so a failed or
        // empty scan is never retried. Later calls only report whether the table has any entry,
        // whatever the argument.
        if (picCheckDone) {
            if (picFieldsCache == null || picFieldsCache.isEmpty()) {
                return false;
            }
            return true;
        }
        picCheckDone = true;

        String logicBelongTo = jsonModel.getClass().getSimpleName();
        if(DEBUG4)
            LogUtil.debug("BaseListFragment:evict", getClass().getSimpleName() + ".check() " + logicBelongTo + " start");
        boolean needEvictModel;
        try {
            needEvictModel = scanPicFields(logicBelongTo, jsonModel.getClass(), jsonModel);
        } catch (IllegalAccessException e) {
            if(DEBUG4)
                e.printStackTrace();
            needEvictModel = false;
        }
        return needEvictModel;
    }

    /**
     * 扫描clazz里所有public的图片Url字段, 结果存入picFieldsCache
     *
     * @param logicBelongTo 对象的所属路径, 仅在DEBUG4的时候才会传值
     * @param clazz 扫描完会被存放在容器picFieldsCache中的key
     * @param fieldValue 递归需要用到对象值来判断字段值非null
     */
    private boolean scanPicFields(String logicBelongTo, Class<?> clazz, Object fieldValue) throws IllegalAccessException {
        // 当前是图片相关逻辑类
        if (clazz.getAnnotation(InheritedMarker.class) == null) {
            // Only classes annotated InheritedMarker are scanned; anything else contributes no
            // entries.
            return false;
        }

        // picFieldsCache里存在值, 直接返回true
        if (picFieldsCache.containsKey(clazz)) {
            if(DEBUG4)
                LogUtil.info("BaseListFragment:evict", getClass().getSimpleName() + ".check(): " + logicBelongTo + "(" + clazz.getSimpleName() + ")是图片相关类, 它的图片相关字段是=" + String.valueOf(picFieldsCache.get(clazz)));
            return true;
        }

        // getFields returns public fields, including inherited ones.
        Field[] fields = clazz.getFields();
        if (fields == null) {
            return false;
        }
        int len = fields.length;
        if (len == 0) {
            return false;
        }
        List<String> picNeedEvictFields = null;
        // Fields are recorded only if non-null in the sampled object, so the table reflects the
        // first object scanned. Example: cover="x", avatar=null, and a user with icon="y" give
        // ["cover", "@user"] for the item class and ["icon"] for the user class; avatar is never
        // evicted.
        for (Field field: fields) {
            // 是图片相关逻辑子类
            if (field.getType().getAnnotation(InheritedMarker.class) != null) {
                field.setAccessible(true);
                Object subItem = field.get(fieldValue);
                if (subItem != null) {
                    if (scanPicFields(DEBUG4 ? logicBelongTo + "." + field.getName() : null, field.getType(), subItem)) {
                        if (picNeedEvictFields == null) {
                            // The field count is an upper bound on entries, so the list never
                            // resizes.
                            picNeedEvictFields = new ArrayList<String>(len);
                        }
                        picNeedEvictFields.add("@" + field.getName());
                    }
                }
            }
            // 是图片相关字段
            else {
                if (String.class.isAssignableFrom(field.getType())
                        && field.getAnnotation(FieldMarker.class) != null) {
                    field.setAccessible(true);
                    Object imageUrl = field.get(fieldValue);
                    if (imageUrl != null) {
                        if (picNeedEvictFields == null) {
                            picNeedEvictFields = new ArrayList<String>(len);
                        }
                        picNeedEvictFields.add(field.getName());
                    }
                }
            }
        }

        if (picNeedEvictFields != null) {
            // If a recursive scan already stored this class, the existing entry is kept and false
            // is returned.
            if (picFieldsCache.containsKey(clazz))
                return false;
            picFieldsCache.put(clazz, picNeedEvictFields);
            if(DEBUG4)
                LogUtil.info("BaseListFragment:evict", getClass().getSimpleName() + ".check(): " + logicBelongTo + "(" + clazz.getSimpleName() + ")是图片相关类, 它的图片相关字段是=" + picNeedEvictFields);
            return true;
        }
        return false;
    }
}
