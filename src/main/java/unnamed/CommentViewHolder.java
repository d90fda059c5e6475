/*
 * Holds the views of one comment row, found by id in the row layout, and keeps the bound
 * CommentModel as its value. Taps on the avatar or the nickname open the commenter's profile.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;
import com.renvozo.zhi.beauty.model.CommentModel;

public class CommentViewHolder extends ValueHolder<CommentModel> implements View.OnClickListener {
    public final SimpleDraweeView avatar;
    public final TextView content;
    public final TextView createdTime;
    public final TextView nickname;
    public final View menuView;
    public final TextView replyText;

    public CommentViewHolder(View itemView) {
        this.avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
        this.nickname = (TextView) itemView.findViewById(R.id.nickname);
        this.createdTime = (TextView) itemView.findViewById(R.id.created_time);
        this.content = (TextView) itemView.findViewById(R.id.content);
        this.replyText = (TextView) itemView.findViewById(R.id.reply_text);
        this.menuView = itemView.findViewById(R.id.menu_view);
        this.avatar.setOnClickListener(this);
        this.nickname.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.avatar || id == R.id.nickname) {
            // Both views route here. The profile id is comment_user_id of the value bound last, so
            // a value must be set before a tap arrives.
            UserActivity.start(v.getContext(), ((CommentModel) getValue()).comment_user_id);
        }
    }
}
