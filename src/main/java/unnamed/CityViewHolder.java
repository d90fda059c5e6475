/*
 * Caches one CityAdapter row's views so getView finds them through the row's tag without repeated
 * lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CityViewHolder {
    final CityAdapter adapter;
    LinearLayout container;
    TextView title;
    ImageView arrow;
    View divider;

    CityViewHolder(CityAdapter adapter) {
        this.adapter = adapter;
    }
}
