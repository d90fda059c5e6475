/*
 * Shows the videos that the user given in the "extra_id" argument has commented on. load requests
 * the comment timeline for that id, and results arrive as sticky CommentEvent2 events. onResume
 * prunes videos that no longer count as commented, before the base resume runs.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;

import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCommentFragment extends BaseVideoListFragment {

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.empty_user_post;
    }

    @Override
    protected void onEmptyViewCreated(View emptyView) {
        UserModel user = UserManager.getUser();
        // When someone else's list is shown, or no user is signed in, the empty message is swapped
        // for the other-user text.
        if (user == null || user.user_id != getArguments().getLong("extra_id")) {
            TextView textView = (TextView) emptyView.findViewById(R.id.empty_msg);
            textView.setText(R.string.empty_msg_user_post_other);
        }
    }

    @Override
    protected String getFeedKey() {
        return "/feed/comment_timeline.json";
    }

    @Override
    protected void load(long maxId, int page, boolean firstLoad) {
        super.load(maxId, page, firstLoad);
        RequestManager.getInstance().getCommentTimeline(getArguments().getLong("extra_id"), maxId, page);
    }

    @Override
    public void onResume() {
        // Removes, through the iterator so the list can change while it is walked, each video
        // whose is_commented is 0 or whose count shows 0 comments; a null count alone keeps it.
        // For example, is_commented 1 with count.comment 0 is removed.
        if (model != null && model.list != null && model.list.size() != 0) {
            Iterator<VideoModel> itr = model.list.iterator();
            while (itr.hasNext()) {
                VideoModel video = itr.next();
                if (video.is_commented != 0 && (video.count == null || video.count.comment != 0)) {
                    continue;
                }
                itr.remove();
            }
        }
        // Pruning happens before super.onResume, so the base resume sees the trimmed list.
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(CommentEvent2 event) {
        // An event whose videoId differs from extra_id is left sticky; only a match is consumed
        // and loaded.
        if (getArguments().getLong("extra_id") == event.videoId) {
            EventBus.getDefault().removeStickyEvent(CommentEvent2.class);
            handleLoadResult(event);
        }
    }
}
