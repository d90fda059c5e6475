/*
 * Holds a group header's name view, stored as the row's tag so recycled headers skip the view
 * lookup.
 */
package unnamed;

import android.widget.TextView;

/**
 * @Description 组视图缓存
 */
class GroupViewHolder {
    final CountryCodeAdapter adapter;
    TextView nameView;

    GroupViewHolder(CountryCodeAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
