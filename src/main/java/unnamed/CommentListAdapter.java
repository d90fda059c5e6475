/*
 * Turns a fragment's comments into list rows: each row shows the commenter, the time, the text
 * and, when the comment answers another, a line quoting that target. Taps on a row or on its quote
 * line come back to this adapter. For a signed-in user it opens an action menu whose buttons
 * depend on how the user's id matches the comment; with no user it goes to login. The menu's
 * buttons hand off to CommentActionListener, ReplyCancelListener and ReportCommentListener.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;
import com.renvozo.zhi.beauty.model.CommentModel;
import com.renvozo.zhi.beauty.model.UserModel;

class CommentListAdapter extends ListViewAdapter implements View.OnClickListener {
    final VideoCommentFragment fragment;

    CommentListAdapter(VideoCommentFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public ValueHolder createViewHolder(View itemView) {
        return createCommentHolder(itemView);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.layout_comment_list_item;
    }

    /**
     * The quote line and the whole row share this adapter as their click listener. The holder
     * stored as the quote line's tag is how onClick finds the row's comment.
     */
    public CommentViewHolder createCommentHolder(View view) {
        CommentViewHolder holder = new CommentViewHolder(view);
        holder.replyText.setTag(holder);
        holder.replyText.setOnClickListener(this);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
        CommentModel comment = (CommentModel) getItem(position);
        holder.setValue(comment);
        if (comment.comment_user != null) {
            if (comment.comment_user.avatar != null) {
                holder.avatar.setImageURI(Uri.parse(comment.comment_user.avatar));
            }
            VideoCommentFragment.bindUser(comment.comment_user, holder.nickname);
        }
        holder.createdTime.setText(comment.created_time);
        holder.content.setText(comment.content);
        // A missing target, or a target id of 0, is a plain comment, so the quote line is hidden
        // (8 is View.GONE); otherwise it is shown (0 is View.VISIBLE).
        if (comment.target_comment == null || comment.target_comment.comment_id == 0) {
            holder.replyText.setVisibility(8);
        } else {
            holder.replyText.setVisibility(0);
            // is_delete 0 marks a live target. It is quoted through comment_reply_to_tip with the
            // target user's name and content when that name is non-empty, and by its content alone
            // otherwise.
            if (comment.target_comment.is_delete == 0) {
                holder.replyText.setClickable(true);
                if (comment.target_user == null || TextUtils.isEmpty(comment.target_user.name)) {
                    holder.replyText.setText(comment.target_comment.content);
                } else {
                    holder.replyText.setText(fragment.getString(R.string.comment_reply_to_tip, new Object[]{comment.target_user.name, comment.target_comment.content}));
                }
            } else {
                // A deleted target gets a fixed notice and stops taking clicks, so no menu can
                // open for it.
                holder.replyText.setClickable(false);
                holder.replyText.setText(R.string.video_details_delete_this_comment);
            }
        }
        applyItemMargin(holder.menuView, position);
        return convertView;
    }

    /**
     * Always false, so the list never switches to an empty view, even with no comments.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onClick(View view) {
        boolean canDelete;
        boolean canReport = false;
        if (UserManager.hasUser()) {
            UserModel user = UserManager.getUser();
            if (user != null) {
                CommentViewHolder holder = (CommentViewHolder) view.getTag();
                // A TextView is taken as the quote line, so the menu acts on the quoted comment
                // and its user rather than on the row's own.
                boolean clickReplyText = view instanceof TextView;
                CommentModel comment = clickReplyText ? ((CommentModel) holder.getValue()).target_comment : (CommentModel) holder.getValue();
                UserModel commentUser = clickReplyText ? ((CommentModel) holder.getValue()).target_user : ((CommentModel) holder.getValue()).comment_user;
                // Example, signed-in user 7: comment user_id 7 and comment_user_id 9 gives delete
                // and report; comment_user_id 7 alone gives delete only; neither match gives
                // report only. Reply is always offered.
                if (comment.user_id == user.user_id) {
                    canDelete = true;
                    if (comment.comment_user_id != user.user_id) {
                        canReport = true;
                    }
                } else if (comment.comment_user_id == user.user_id) {
                    canDelete = true;
                } else {
                    canDelete = false;
                    canReport = true;
                }
                Dialog dialog = DialogUtils2.createPromptDialog(fragment.getActivity());
                DialogUtils2.addTextButton(fragment.getActivity(), dialog, R.string.comment_reply, new CommentActionListener(this, dialog, comment, commentUser));
                // The reprot_video button goes to ReplyCancelListener's complaint flow; the
                // comment_delete button goes through ReportCommentListener to the fragment's
                // showDeleteDialog.
                if (canReport) {
                    DialogUtils2.addTextButton(fragment.getActivity(), dialog, R.string.reprot_video, new ReplyCancelListener(this, dialog, comment));
                }
                if (canDelete) {
                    DialogUtils2.addTextButton(fragment.getActivity(), dialog, R.string.comment_delete, new ReportCommentListener(this, dialog, comment));
                }
                dialog.show();
                return;
            }
        }
        // Reached only with no user: login opens only when showNoNetworkToast returns false.
        if (!NetworkUtil.showNoNetworkToast()) {
            LoginDialogActivity.start2(this.fragment.getActivity());
        }
    }
}
