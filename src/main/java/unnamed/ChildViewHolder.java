/*
 * Caches the name, code and divider views of one inflated child row so a recycled row is rebound
 * without new view lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * @Description 子项视图缓存
 */
class ChildViewHolder {
    final CountryCodeAdapter adapter;
    TextView nameView;
    TextView codeView;
    View dividerView;

    ChildViewHolder(CountryCodeAdapter adapter) {
        super();
        this.adapter = adapter;
    }


}
