/*
 * Caches one CountryAdapter row's views so getView reaches them through the row's tag without
 * repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CountryViewHolder {
    final CountryAdapter adapter;
    LinearLayout container;
    TextView title;
    ImageView arrow;
    View divider;

    CountryViewHolder(CountryAdapter adapter) {
        this.adapter = adapter;
    }
}
