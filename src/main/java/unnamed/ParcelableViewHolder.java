/*
 * RecyclerView holder that carries one item that is both Parcelable and Unique. setItem stores it,
 * and getItem or the ValueProvider getValue return it; both give null until an item is set.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvozo.zhi.beauty.model.Unique;

public class ParcelableViewHolder<T extends Parcelable & Unique> extends RecyclerView.ViewHolder implements ValueProvider {
    private T item;

    @Override
    public Object getValue() {
        return getItem();
    }

    public ParcelableViewHolder(View itemView) {
        super(itemView);
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }
}
