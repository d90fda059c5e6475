/*
 * Supplies the rows of the innermost list from the fragment's cities list, read on every call, so
 * a null list gives no rows. Rows reuse the shared item layout but show only a title and a
 * divider. The arrow view is never looked up, so it keeps its layout default.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProvinceAdapter extends BaseAdapter {
    final ProvinceSelectFragment fragment;

    ProvinceAdapter(ProvinceSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.cities != null ? fragment.cities.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return fragment.cities != null ? fragment.cities.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        long id = 0;

        // Returns 0 for a null list, an index past its end, or a null entry.
        if (fragment.cities != null && fragment.cities.size() > i) {
            final City city = fragment.cities.get(i);
            if (city != null)
                id = city.id;
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;
        // The holder caches only the title, divider and container, since these rows never touch
        // the arrow.
        if (convertView == null) {
            holder = new ProvinceViewHolder(this);
            convertView = LayoutInflater.
                    from(fragment.getActivity()).
                    inflate(LayoutRes.
                            mta_city_select_city_item, null);
            holder.title = (TextView) convertView.findViewById(IdRes.mta_tvw_item_title);
            holder.divider = convertView.findViewById(IdRes.mta_line);
            holder.container = (LinearLayout) convertView.findViewById(IdRes.mta_ll_area_item);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }
        final City province = (City) getItem(position);
        if (province != null) {
            holder.title.setText(province.name);
        } else {
            holder.title.setText("");
        }


        // The last row hides its divider; other rows set it visible again because recycled rows
        // keep their earlier visibility.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
