package unnamed;

import android.app.Dialog;
import android.view.View;

import com.renvozo.zhi.beauty.model.CommentModel;
import com.renvozo.zhi.beauty.model.UserModel;

class CommentActionListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CommentModel comment;
    final Dialog dialog;
    final UserModel user;

    CommentActionListener(CommentListAdapter adapter, Dialog dialog, CommentModel comment, UserModel user) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.comment = comment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The dialog closes before the reply input opens. Without a user the hint names no one.
        adapter.fragment.showReplyTo(comment.comment_id, user == null ? "" : user.name);
    }
}
