/*
 * Confirms the deletion of one comment. It asks RequestManager to delete the comment by its id
 * under the media id of the fragment's current video, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.renvozo.zhi.beauty.model.CommentModel;

class CommentDeleteListener implements DialogInterface.OnClickListener {
    final VideoCommentFragment fragment;
    final CommentModel comment;

    CommentDeleteListener(VideoCommentFragment fragment, CommentModel comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestManager.getInstance().deleteComment(comment.comment_id, fragment.video.media_id);
        dialog.dismiss();
    }
}
