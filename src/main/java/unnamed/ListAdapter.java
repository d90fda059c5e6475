/*
 * Base adapter whose item count and stable ids are read live from the owning fragment's model list
 * on every call, so changes to the list only need the matching notify call.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.model.Unique;

/**
 * 类格式化列表用的{@link RecyclerView.Adapter}的基类。
 */
public abstract class ListAdapter extends RecyclerView.Adapter {

    final BaseRecyclerViewFragment fragment;

    protected ListAdapter(final BaseRecyclerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return (fragment.model.list == null ? 0 : fragment.model.list.size());
    }

    @Override
    public long getItemId(final int position) {
        // Ids come from the Unique items and back the stable ids that BaseRecyclerViewFragment
        // enables.
        return ((Unique) (Parcelable) fragment.model.list.get(position)).getId();
    }

    protected void applyItemMargin(final View itemView, final int position) {
        boolean isLastColumn = (position == getItemCount() - 1);
        boolean width2ScreenWidth = (itemView.getWidth() != 0 && itemView.getWidth() == ScreenUtils.screenWidth);
        // XOR
        if (isLastColumn ^ width2ScreenWidth) {
            ViewGroup.MarginLayoutParams params =
                    ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
            params.leftMargin =
                    isLastColumn ? 0 : BaseListFragment.LEFT_MARGIN;
            itemView.requestLayout();
        }
    }

}
