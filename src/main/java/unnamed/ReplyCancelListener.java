/*
 * Attached by CommentListAdapter to the reprot_video button, which appears only when reporting is
 * allowed. It closes the action menu before starting ComplainActivity with type "comment" and the
 * id as text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.renvozo.zhi.beauty.app.common.activity.ComplainActivity;
import com.renvozo.zhi.beauty.model.CommentModel;

class ReplyCancelListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final Dialog dialog;
    final CommentModel comment;

    ReplyCancelListener(CommentListAdapter adapter, Dialog dialog, CommentModel comment) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // This opens the report flow for the comment whose menu this is.
        ComplainActivity.start(adapter.fragment.getActivity(), "comment", String.valueOf(comment.comment_id));
    }
}
