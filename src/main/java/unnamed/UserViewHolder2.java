/*
 * Row holder for UserListAdapter2. It finds the avatar, name, follower, play-count, description
 * and divider views, opens the user's profile on a row click, and listens to the row's subscribe
 * button. Each subscribe is reported once per distinct user id for the life of the holder, and
 * unsubscribes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashSet;
import java.util.Set;

/**
 * ViewHolder for {@link UserListAdapter2}.
 *
 */
public class UserViewHolder2 extends BaseUserViewHolder implements OnSubscribeListener {
    public final SimpleDraweeView avatarView;
    public final TextView titleView;
    public final TextView descView;
    public final TextView tagView;
    public final TextView countView;
    public final View divider;

    public UserViewHolder2(View itemView) {
        super(itemView);
        this.avatarView = (SimpleDraweeView) itemView.findViewById(R.id.avatar_view);
        this.titleView = (TextView) itemView.findViewById(R.id.name_text_view);
        // countView is the follower view that FollowCountLocator returns and setFollowerCount
        // fills.
        this.countView = (TextView) itemView.findViewById(R.id.follower_text_view);
        this.descView = (TextView) itemView.findViewById(R.id.play_count_text_view);
        this.tagView = (TextView) itemView.findViewById(R.id.description_text_view);
        this.divider = itemView.findViewById(R.id.divider_view);
        itemView.setOnClickListener(new UserItemClickListener(this));
        // The base constructor has already found the subscribe button, so the holder hears of
        // every follow sent from its row.
        subscribeButton.setOnSubscribeListener(this);
    }

    @Override
    protected int getSubscribeButtonId() {
        return R.id.subscribe_view;
    }

    /**
     * Field initializers run before the constructor body, so this set exists before the listener
     * is attached. Because holders are recycled across rows, it collects ids from every user the
     * holder has shown.
     */
    private Set<Long> subscribedIds = new HashSet<>();

    @Override
    public void onSubscribe(long userId) {
        // A repeated subscribe for the same id, even after an unsubscribe, is not reported again.
        if (!subscribedIds.contains(userId)) {
            subscribedIds.add(userId);
            ReportUtil.report("maysubpg_act", "[可能订阅的人]页面行为", "点击订阅次数");
        }
    }

    @Override
    public void onUnsubscribe(long userId) {
    }
}
