/*
 * Attached by CommentListAdapter to the comment_delete button, which appears only when deletion is
 * allowed. It closes the action menu, then passes the comment to the fragment's showDeleteDialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.renvozo.zhi.beauty.model.CommentModel;

class ReportCommentListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CommentModel comment;
    final Dialog dialog;

    ReportCommentListener(CommentListAdapter adapter, Dialog dialog, CommentModel comment) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.fragment.showDeleteDialog(comment);
    }
}
