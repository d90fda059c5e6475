/*
 * Supplies the rows of the province list from the fragment's countries list, read afresh on each
 * call, so a null list yields no rows. Rows reuse the city item layout and show an arrow only for
 * provinces that have cities. Unlike CityAdapter, it never sets the divider's visibility, so each
 * row keeps the layout's default.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CountryAdapter extends BaseAdapter {
    final CountrySelectFragment fragment;

    CountryAdapter(CountrySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.countries != null ? fragment.countries.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return fragment.countries != null ? fragment.countries.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        long id = 0;

        // Returns 0 for a null list, an index past the end, or a null entry.
        if (fragment.countries != null && fragment.countries.size() > i) {
            final Province province = fragment.countries.get(i);
            if (province != null)
                id = province.id;
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryViewHolder holder;
        // Inflates the row and caches its views in a holder kept as the tag; recycled rows fetch
        // that holder instead.
        if (convertView == null) {
            holder = new CountryViewHolder(this);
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
            holder = (CountryViewHolder) convertView.getTag();
        }
        final Province province = (Province) getItem(position);
        if (province != null) {
            holder.title.setText(province.name);
        } else {
            holder.title.setText("");
        }
        // INVISIBLE rather than GONE keeps titles aligned whether or not a row has an arrow; a
        // null entry shows none.
        holder.arrow.setVisibility(province != null && province.cities.size() > 0 ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }
}
