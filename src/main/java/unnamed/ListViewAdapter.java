/*
 * Serves rows straight from the owning fragment's model.list, so it always reflects the merged
 * data without a copy. getView inflates a row and creates its holder only for a new view,
 * recording each holder in viewHolders for later eviction. When a view is recycled, it posts an
 * eviction for the holder's previous value; binding the new item is not done here.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvozo.zhi.beauty.model.Unique;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter都应该在getItemLayoutRes()这个方法里定制好layout, 然后在createViewHolder()方法里实现ViewHolder
 */
public abstract class ListViewAdapter extends BaseAdapter {

    final BaseListViewFragment fragment;
    public List viewHolders;

    public ListViewAdapter(BaseListViewFragment fragment) {
        super();
        this.fragment = fragment;
        // Grows by one per inflated row and is never trimmed; BaseListViewFragment.evictPicCaches
        // iterates it.
        viewHolders = new ArrayList(10);
    }

    @Override
    public int getCount() { return fragment.model.list == null ? 0 : fragment.model.list.size(); }

    @Override
    public Object getItem(int position) {return fragment.model.list.get(position); }

    @Override
    public long getItemId(int position) {
        // Items are cast to Unique, so every list element must implement it.
        return ((Unique)fragment.model.list.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValueHolder<?> holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), getItemLayoutRes(), null);
            holder = createViewHolder(convertView);
            viewHolders.add(holder);
            convertView.setTag(holder);
        }
        else {
            holder = (ValueHolder<?>)convertView.getTag();
            // The old value's images are evicted before the row is rebound; the holder keeps that
            // value until a subclass replaces it.
            if (holder != null && holder.getValue() != null) {
                // convertView复用时, 回收旧数据的图片缓存
                fragment.postEvictModel((Parcelable) holder.getValue());
            }
        }
        return convertView;
    }

    /**设置item的leftMargin*/
    protected void applyItemMargin(View itemView, int position) {
        // The margin changes only when exactly one of "last row" and "width equals screen width"
        // holds; a width of 0 (not yet measured) counts as not full width. Example: a full-width
        // non-last row gets LEFT_MARGIN, a narrower last row gets 0, and other rows stay
        // unchanged.
        boolean lastPosition = (position == getCount() - 1);
        boolean wrapContent = (itemView.getWidth() == 0);
        boolean matchParent = (!wrapContent && itemView.getWidth() == ScreenUtils.screenWidth);
        boolean wrapContentOrBigMatchParent = lastPosition ^ matchParent;
        if (wrapContentOrBigMatchParent) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)itemView.getLayoutParams();
            params.leftMargin = lastPosition ? 0 : BaseListFragment.LEFT_MARGIN;
            itemView.requestLayout();
        }
    }

    /**@return inflate的ItemLayout*/
    protected abstract int getItemLayoutRes();
    /**返回一个基于ItemLayout的ViewHolder实例*/
    protected abstract ValueHolder<?> createViewHolder(View itemView);
}
