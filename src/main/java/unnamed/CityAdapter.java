/*
 * Supplies the rows of the top-level area list. It reads the fragment's cities list on every call
 * rather than holding its own copy, so a null list shows as an empty list. Each row shows the
 * entry's name, an arrow when the entry has provinces, and a divider under every row except the
 * last.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CityAdapter extends BaseAdapter {
    final CitySelectFragment fragment;

    CityAdapter(CitySelectFragment fragment) {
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
        // Returns 0 when the list is null, the index is past its end, or the entry is null.
        long id = 0;

        if (fragment.cities != null && fragment.cities.size() > i) {
            final Country city = fragment.cities.get(i);
            if (city != null)
                id = city.id;
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        // A new row is inflated once and its views are cached in a holder stored as the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new CityViewHolder(this);
            convertView = LayoutInflater.
                    from(fragment.getActivity()).
                    inflate(LayoutRes.
                            mta_city_select_city_item, null);
            holder.title = (TextView) convertView.findViewById(IdRes.mta_tvw_item_title);
            holder.arrow = (ImageView) convertView.findViewById(IdRes.mta_ivw_arrow);
            holder.container = (LinearLayout) convertView.findViewById(IdRes.mta_ll_area_item);
            holder.divider = convertView.findViewById(IdRes.mta_line);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        final Country city = (Country) getItem(position);
        if (city != null) {
            holder.title.setText(city.name);
        } else {
            holder.title.setText("");
        }
        // The arrow shows only for entries that have sub-items and stays INVISIBLE, not GONE, so
        // titles line up. A null entry shows no arrow.
        holder.arrow.setVisibility(city != null && city.provinces.size() > 0 ? View.VISIBLE : View.INVISIBLE);

        // For 5 entries, position 4 hides its divider and positions 0 to 3 show it. Visibility is
        // set both ways because recycled rows keep the previous value.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
