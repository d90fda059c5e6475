/*
 * Adapter for media search results that may put one user-card row ahead of the videos. When the
 * fragment holds users (pauseVideo2() false), position 0 is a SearchUserHeaderViewHolder and video
 * i sits at position i+1; otherwise positions map straight onto the video list. getItemCount,
 * getItemViewType, getItemId, getItem and bindHolder all apply this same offset and must change
 * together. Subscribe taps in video rows are posted as UserActionEvent for the fragment to report.
 */
package unnamed;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;
import org.greenrobot.eventbus.EventBus;

class SearchMediaResultAdapter extends VideoAdapter implements OnSubscribeListener {
    final SearchMediaResultFragment fragment;

    SearchMediaResultAdapter(SearchMediaResultFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ParcelableViewHolder<VideoModel>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    // one extra row for the user card when users were found
    @Override
    public int getItemCount() {
        // A null video list still counts the card; e.g. no videos with users gives 1, 10 videos
        // with users gives 11.
        return (fragment.model.list == null ? 0 : fragment.model.list.size()) + (fragment.pauseVideo2() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is used only for the card at position 0.
        if (fragment.pauseVideo2() || position != 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public long getItemId(int position) {
        if (fragment.pauseVideo2()) {
            return fragment.model.list.get(position).getId();
        }

        // The card row reports a fixed id of 0.
        if (position == 0) {
            return 0L;
        }

        return fragment.model.list.get(position - 1).getId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_video_0;
    }

    @Override
    public ParcelableViewHolder<VideoModel> createHolder(ViewGroup parent, int viewType) {
        // Video rows get this adapter as subscribe listener so onSubscribe receives their taps.
        if (viewType == 0) {
            VideoHolder holder = (VideoHolder) super.createHolder(parent, viewType);
            holder.subscribeButton.setOnSubscribeListener(this);
            return holder;
        }

        return new SearchUserHeaderViewHolder(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_users, parent, false));
    }

    @Override
    protected VideoModel getItem(int position) {
        if (fragment.pauseVideo2()) {
            return fragment.model.list.get(position);
        }

        return fragment.model.list.get(position - 1);
    }

    @Override
    public void bindHolder(ParcelableViewHolder<VideoModel> vh, int position) {
        if (fragment.pauseVideo2()) {
            super.bindHolder(vh, position);
        } else if (position == 0) {
            SearchUserHeaderViewHolder holder = (SearchUserHeaderViewHolder) vh;
            // Cleared first so rebinding doesn't stack user views.
            holder.userContainer.removeAllViews();

            // Always four slots; absent users become INVISIBLE placeholders that keep their space,
            // e.g. 2 users give 2 filled and 2 hidden slots.
            for (int i = 0; i < 4; i += 1) {
                if (i < fragment.userSearchResult.list.size()) {
                    UserModel user = fragment.userSearchResult.list.get(i);
                    addUserView(holder.userContainer, user);
                } else {
                    addUserView(holder.userContainer, null).setVisibility(View.INVISIBLE);
                }
            }

            // A fifth, visible slot with the more-users title and image opens the full user list.
            addUserView(holder.userContainer, null).setOnClickListener(new SearchMoreUserClickListener(this));
        } else {
            super.bindHolder(vh, position);
        }
    }

    @Override
    public void onSubscribe(long userId) {
        // Action 2 is what the fragment's handleClick reports under the subscription label.
        EventBus.getDefault().post(new UserActionEvent(userId, 2));
    }

    @Override
    public void onUnsubscribe(long userId) {
        // nothing to do
    }

    private View addUserView(LinearLayout container, UserModel user) {
        View view = View.inflate(fragment.getContext(), R.layout.view_search_user_item, null);
        TextView textTitle = (TextView) view.findViewById(R.id.text_title);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.user_icon_view);

        if (user != null) {
            textTitle.setText(user.name);

            if (user.avatar != null) {
                imageView.setImageURI(Uri.parse(user.avatar));
            }
        } else {
            textTitle.setText(R.string.title_more_users);
            imageView.setImageResource(R.drawable.bg_search_more_users);
        }

        // Each slot is a fifth of the screen width, so five fill a row; e.g. a width of 1080 gives
        // 216.
        container.addView(view, new LinearLayout.LayoutParams(ScreenUtils.screenWidth / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
