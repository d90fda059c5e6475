/*
 * Caches a ProvinceAdapter row's title, divider and container views, which getView reaches through
 * the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProvinceViewHolder {
    final ProvinceAdapter adapter;
    LinearLayout container;
    TextView title;
    View divider;

    ProvinceViewHolder(ProvinceAdapter adapter) {
        this.adapter = adapter;
    }
}
