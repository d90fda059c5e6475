package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the count and label views of a tab.
 *
 */
public class CountViewHolder {
    /**
     * Both views must exist in the tab layout, because bindCountView sets their text without a
     * null check.
     */
    final TextView countView;
    final TextView labelView;

    CountViewHolder(View view) {
        countView = (TextView) view.findViewById(R.id.count_text_view);
        labelView = (TextView) view.findViewById(R.id.label_text_view);
    }
}
