/*
 * Opens the praised video when a praise row's cover is tapped, reading media_id from the holder's
 * current MessageModel rather than from a separate field.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.renvozo.zhi.beauty.app.common.activity.VideoDetailActivity;

class PraiseMediaClickListener implements View.OnClickListener {

    final PraiseViewHolder holder;

    PraiseMediaClickListener(PraiseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A media_id of 0 shows the error toast instead; the Activity is taken from the parent
        // view's context.
        if (holder.getItem().media_id != 0) {
            VideoDetailActivity.openVideo((Activity) ((View) v.getParent()).getContext(), holder.getItem().media_id, false);
        } else {
            Toast.makeText(v.getContext(), R.string.action_comment_error, Toast.LENGTH_SHORT).show();
        }
    }
}
