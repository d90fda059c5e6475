/*
 * Base for vertical lists of users, shown in a single column and refreshed on every resume so
 * subscribe state changed elsewhere is redrawn. Subclasses route subscribe results into
 * updateFollowState, which writes the result into the matching UserModel and then refreshes that
 * row's subscribe button if its view holder is on screen.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.widget.SubscribeButton;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseUserListFragment<K extends BaseUserViewHolder> extends BaseRecyclerViewFragment<UserModel,K> {

    /**
     * Read once when the class loads; all debug logging in this class is gated on it.
     */
    private static final boolean logEnabled = DebugConfig.debug;

    public BaseUserListFragment() {
        this.firstLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 处理订阅的事件
     *
     * @return int index处理后的索引  未处理返回 -1
     */
    protected final int updateFollowState(UploadState result) {
        // Returns -1 when no item in this list has the result's id, and nothing else is done in
        // that case.
        int index = indexOfId(result.id);
        if (index != -1) {
            // The sticky event is cleared only when this list owns the user, so another list still
            // subscribed can receive it.
            EventBus.getDefault().removeStickyEvent(UploadState.class);
            if (logEnabled) {
                LogUtil.debug("BaseUserListFragment", "处理订阅事件，index=" + index + ", " +
                        (result.count == 1 ? "订阅成功" : result.count == 0 ? "取消订阅成功" : "网络错误"));
            }
            // The model is updated before any view work, so the button state survives even when no
            // holder is found below.
            SubscribeButton.applyState(model.list.get(index), result);
            if (recyclerView != null) {
                // Only holders currently laid out are found by item id; an off-screen row gets no
                // refresh here and only the failure log records it.
                BaseUserViewHolder holder = (BaseUserViewHolder) recyclerView.findViewHolderForItemId(result.id);
                if (holder != null && holder.subscribeButton != null) {
                    holder.subscribeButton.refresh();
                    if (logEnabled) {
                        LogUtil.info("BaseUserListFragment", "更新订阅按钮成功，index=" + index);
                    }
                } else {
                    if (logEnabled) {
                        LogUtil.error("BaseUserListFragment", "更新订阅按钮失败，index=" + index);
                    }
                }
            }
        }
        return index;
    }
}
