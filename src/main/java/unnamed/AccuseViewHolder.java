/*
 * Holds a complaint row's text and icon views, so the adapter can reach them through the row's tag
 * without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.zhi.beauty.app.common.activity.ComplainActivity;

public class AccuseViewHolder {
    TextView reasonText;
    ImageView checkIcon;

    final ComplainActivity activity;

    AccuseViewHolder(ComplainActivity activity) {
        this.activity = activity;
    }
}
