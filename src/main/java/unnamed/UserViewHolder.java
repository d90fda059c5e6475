/*
 * Holds the views of one user row and makes a tap anywhere on the row go to a UserClickListener
 * built with this holder and its fragment.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserViewHolder extends BaseUserViewHolder {

    final UserListFragment fragment;
    public final SimpleDraweeView avatarView;
    public final TextView nameText;
    public final TextView descText;
    public final View divider;

    public UserViewHolder(final UserListFragment fragment, final View view) {
        super(view);
        this.fragment = fragment;
        avatarView = (SimpleDraweeView) view.findViewById(R.id.avatar);
        nameText = (TextView) view.findViewById(R.id.name);
        descText = (TextView) view.findViewById(R.id.desc);
        divider = view.findViewById(R.id.divider);
        view.setOnClickListener(new UserClickListener(this, fragment));
    }

    @Override
    protected int getSubscribeButtonId() {
        // Names the view id the base holder uses for the subscribe button.
        return R.id.user_item;
    }
}
