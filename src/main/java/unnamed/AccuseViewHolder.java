package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.zhi.beauty.app.common.activity.AccuseActivity;

/**
 * Caches the row views for one accuse list item.
 */
public class AccuseViewHolder {
    TextView reasonText;
    ImageView checkIcon;

    final AccuseActivity activity;

    AccuseViewHolder(AccuseActivity activity) {
        this.activity = activity;
    }
}
