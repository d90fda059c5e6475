/*
 * Handles a tap on a comment message row by opening the video detail screen at the bound comment,
 * or by showing an error toast.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.renvozo.zhi.beauty.app.common.activity.VideoDetailActivity;

class CommentItemClickListener implements View.OnClickListener {

    final CommentViewHolder2 holder;

    CommentItemClickListener(CommentViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Both ids must be nonzero; bindHolder copies them from the message, so a row whose
        // media_id or comment_id is 0 only gets the toast.
        if (holder.mediaId != 0 && holder.commentId != 0) {
            // The Activity is taken from the parent view's context, so the row must sit in an
            // Activity-hosted list; the author name is passed when a user is bound, otherwise
            // null.
            VideoDetailActivity.openVideo((Activity) ((View) v.getParent()).getContext(), holder.mediaId, false, true, holder.commentId, holder.user != null ? holder.user.name : null);
        } else {
            Toast.makeText(v.getContext(), R.string.action_comment_error, Toast.LENGTH_SHORT).show();
        }
    }
}
