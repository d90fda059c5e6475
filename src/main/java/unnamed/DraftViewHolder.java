/*
 * Holds the views of one draft row, found once from the inflated item view, along with the owning
 * fragment. The bound draft is kept through the ValueHolder base, where DraftAdapter sets and
 * reads it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvozo.zhi.beauty.model.DraftModel;

class DraftViewHolder extends ValueHolder<DraftModel> {
    final DraftFragment fragment;
    final View itemView;
    final ImageView thumbnail;
    final TextView durationView;
    final TextView descriptionView;
    final TextView dateView;
    final ProgressBar uploadProgress;
    final ImageView overlay;

    public DraftViewHolder(DraftFragment fragment, View itemView) {
        this.fragment = fragment;
        overlay = (ImageView) itemView.findViewById(R.id.overlay);
        thumbnail = (ImageView) itemView.findViewById(R.id.image_view_thumbnail);
        durationView = (TextView) itemView.findViewById(R.id.text_view_duration);
        descriptionView = (TextView) itemView.findViewById(R.id.text_view_description);
        dateView = (TextView) itemView.findViewById(R.id.text_view_date);
        uploadProgress = (ProgressBar) itemView.findViewById(R.id.video_upload_progress_bar);
        // itemView is the container child rather than the inflated root. DraftAdapter adjusts this
        // view's left margin.
        this.itemView = itemView.findViewById(R.id.container);
    }


}
